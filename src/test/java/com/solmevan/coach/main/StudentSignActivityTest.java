/*
 * Opens the sign-in screen for the morning slot of the first task row: students waits for its two
 * rows and image reads which drawable resource a row's sign button shows. One test signs the
 * second student in, checks the server's order item and that the task tab shows the new count
 * after a pause and resume; the other removes that item from the server first and expects the
 * server's refusal message.
 */
package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class StudentSignActivityTest extends ServerTest {

	/** The students of the morning order of 2026-12-20 (O001), opened from the task tab. */
	static ListView students(StudentSignActivity sign) {
		ListView list = (ListView) sign.findViewById(R.id.student_sign_list);
		waitFor(() -> list.getChildCount() == 2);
		return list;
	}

	static int image(View row) {
		// getCreatedFromResId gives the resource the drawable was loaded from, so icons are
		// compared by id rather than by pixels.
		return shadowOf(((ImageView) row.findViewById(R.id.sign)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void signingInMarksTheRowAndTheOrderAndReturns228() {
		loginAs("13800000001");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		StudentSignActivity sign = TaskFragmentTest.openSign(main.get(), 2, 0, R.id.morning_LL);
		ListView list = students(sign);
		assertEquals("张伟13700000001", text(list.getChildAt(0), R.id.sign_name) + text(list.getChildAt(0), R.id.sign_phone));
		assertEquals(R.drawable.iconfont_qiandaochenggong, image(list.getChildAt(0)));
		assertEquals(R.drawable.sign_btn, image(list.getChildAt(1)));
		list.getChildAt(0).findViewById(R.id.sign).performClick();
		assertEquals("此学员已经签到", ShadowToast.getTextOfLatestToast());
		list.getChildAt(1).findViewById(R.id.sign).performClick();
		waitFor(() -> image(list.getChildAt(1)) == R.drawable.iconfont_qiandaochenggong);
		assertEquals("1", StubServer.str(server.find("orderItems", "OrderItem_ID", "I002"), "SignIn"));
		sign.onBackPressed();
		// After the sign-in the screen returns result code 228; the refused case below checks that
		// it stays 0.
		assertEquals(228, shadowOf(sign).getResultCode());

		// Pausing and resuming the main screen is followed by the task tab showing the slot's
		// signed count going from 1 to 2.
		main.pause().resume();
		waitFor(() -> "已签到：2人".equals(text(TaskFragmentTest.tasks(main.get(), 2).getChildAt(0), R.id.morning_sign)));
	}

	@Test
	public void aRefusedSignInShowsTheServersMessageAndReturnsNothing() {
		StudentSignActivity sign = TaskFragmentTest.openSign(openMain("13800000001"), 2, 0, R.id.morning_LL);
		ListView list = students(sign);
		server.list("orderItems").remove(server.find("orderItems", "OrderItem_ID", "I002"));
		list.getChildAt(1).findViewById(R.id.sign).performClick();
		waitFor(() -> "预约记录不存在".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(R.drawable.sign_btn, image(list.getChildAt(1)));
		sign.onBackPressed();
		assertEquals(0, shadowOf(sign).getResultCode());
	}
}
