/*
 * Turns each RongIM push message into a system notification that opens MainActivity when tapped.
 * The push content is not read: every notification shows the same fixed title and text, and each
 * new one replaces the last.
 */
package com.solmevan.coach.ryim;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solmevan.coach.R;
import com.solmevan.coach.main.MainActivity;

import io.rong.imlib.RongIMClient;
import io.rong.notification.PushNotificationMessage;

//接受Push消息的监听器，收到后弹出通知，点击打开主界面
public class MyReceivePushMessageListener implements RongIMClient.OnReceivePushMessageListener {
	  //上下文
	 private Context context;
	  //通知管理
	 private NotificationManager manager;

	public MyReceivePushMessageListener(Context context,NotificationManager manager) {
		this.context = context;
		this.manager = manager;
	}
	@Override
	public boolean onReceivePushMessage(PushNotificationMessage
    			 pushNotificationMessage) {
		Log.v("LML", "收到push");



		// Ticker and title are fixed strings, and the timestamp is the arrival time.
		Notification notification = new Notification(R.drawable.ic_launcher, "新消息", System.currentTimeMillis());
		// Auto-cancel removes the notification from the tray once the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults =Notification.DEFAULT_SOUND;	  
		Intent intent = new Intent(context , MainActivity.class);
		// Request code 1 with flags 0 reuses an existing matching PendingIntent, so every tap
		// launches the same MainActivity intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, intent, 0);		
		notification.setLatestEventInfo(context, "新消息", "有新消息点击查看", pendingIntent);
		// The fixed id 0 means a second push overwrites the first notification instead of
		// stacking.
		manager.notify(0,notification);
		return true;
	}

}
