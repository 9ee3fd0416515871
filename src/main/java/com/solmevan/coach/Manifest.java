/*
 * Holds the app's custom permission name as a string constant.
 */
package com.solmevan.coach;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.solmevan.coach.permission.JPUSH_MESSAGE";
  }
}
