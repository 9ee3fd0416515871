/*
 * Contract for a pull-to-refresh loading view that reports and sets its State and content size and
 * responds to pull progress.
 */
package com.solmevan.coach.view;

public interface ILoadingLayout {

    public static enum State {
        NONE, RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, @Deprecated
        LOADING, ONE_PAGE_DATA, NO_MORE_DATA;
    }

    public State getState();

    public int getContentSize();

    public void setState(State state);

    public void onPull(float scaleOfLayout);

}
