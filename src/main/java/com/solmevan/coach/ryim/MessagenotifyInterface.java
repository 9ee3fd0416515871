/*
 * Callback contract for telling the main screen that a message arrived.
 */
package com.solmevan.coach.ryim;

//本接口为了让本地接受到消息后可以通知前台主界面接受到消息
public interface MessagenotifyInterface {
	public void newMessage();
}
