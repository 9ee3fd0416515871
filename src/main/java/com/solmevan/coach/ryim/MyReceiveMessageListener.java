/*
 * Relays each incoming RongIM message to the main screen as a bare signal through the
 * MyMessageNotify object given at construction.
 */
package com.solmevan.coach.ryim;

import android.annotation.SuppressLint;
import android.util.Log;

import com.solmevan.coach.main.MainActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

//接收消息的监听器
@SuppressLint("NewApi")
public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {


	//提供一个接口,用于前台显示的更新
	private MainActivity.MyMessageNotify messageNotify;
	
	public MyReceiveMessageListener(MainActivity.MyMessageNotify mnotify) {
		// Must be non-null: onReceived calls it for every message with no check.
		messageNotify = mnotify;

	}
	//当程序接受到消息 此方法必会被调用
	@Override
	public boolean onReceived(Message message, int arg1) {
		Log.v("LML", "新消息");


		// Neither the message body nor arg1 is passed on, so the listener only learns that
		// something arrived.
		messageNotify.newMessage();

		return false;
	}

}
