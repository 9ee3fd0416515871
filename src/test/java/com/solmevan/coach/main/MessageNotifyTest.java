/*
 * Follows the IM link of the main screen through its life: an incoming message shows the unread
 * dot, opening messages hides it and asks once for the conversation list, a push message posts a
 * notification that opens MainActivity, and destroying the screen disconnects.
 */
package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.notification.PushNotificationMessage;

public class MessageNotifyTest extends ServerTest {

	@Test
	public void messageShowsDotPushPostsNotificationDestroyDisconnects() {
		loginAs("13800000001");
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		View dot = c.get().findViewById(R.id.message_notify);
		RongIM im = RongIM.getInstance();
		im.receiveMessage(new Message());
		// The dot is updated through the main looper, so the looper is run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, dot.getVisibility());
		int lists = im.getConversationListRequests();
		c.get().findViewById(R.id.iv_message).performClick();
		assertEquals(View.INVISIBLE, dot.getVisibility());
		assertEquals(lists + 1, im.getConversationListRequests());

		im.receivePushMessage(new PushNotificationMessage());
		NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads notification id 0 and unwraps its pending intent to the intent it would start.
		assertEquals(MainActivity.class.getName(),
				shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent().getComponent().getClassName());

		assertTrue(im.isConnected());
		TaskFragmentTest.tasks(c.get(), 2); // the task list has arrived before the screen closes
		c.destroy();
		assertFalse(im.isConnected());
	}
}
