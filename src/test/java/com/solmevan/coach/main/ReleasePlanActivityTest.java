/*
 * Goes from the plan tab's add and edit buttons to the release screen and checks what it publishes
 * on the server. publish saves, waits for the screen to finish, then hands its intent and result
 * code to MainActivity as an activity result, as a real return would, and waits out the loading
 * dialog that follows. orders reads a day's orders back as sorted strings for exact comparison.
 */
package com.solmevan.coach.main;

import static com.solmevan.coach.main.PlanFragmentTest.date;
import static com.solmevan.coach.main.PlanFragmentTest.pick;
import static com.solmevan.coach.main.PlanFragmentTest.planTab;
import static com.solmevan.coach.main.PlanFragmentTest.textOf;
import static com.solmevan.coach.server.StubServer.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReleasePlanActivityTest extends ServerTest {

	private static void click(ReleasePlanActivity a, int id, int times) {
		for (int i = 0; i < times; i++) {
			a.findViewById(id).performClick();
		}
	}

	/** Publishes on the release screen, hands its result back to the plan tab and waits for the day. */
	private static void publish(MainActivity main, ReleasePlanActivity a) {
		click(a, R.id.tv_save, 1);
		waitFor(a::isFinishing);
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		shadowOf(main).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), null);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/** That day's orders as coach slot:count. */
	private static String orders(int fromToday) {
		// Example: two orders of T001 in slots 0 and 2 with 9 and 1 students give [T001 0:9, T001
		// 2:1]; sorting keeps the string independent of the server's order.
		return server.where("orders", o -> str(o, "CourseTime").equals(date(fromToday, "yyyy-MM-dd"))).stream()
				.map(o -> str(o, "Teachers_ID") + " " + str(o, "TimeCate_ID") + ":" + str(o, "TotalStudents")).sorted().toList().toString();
	}

	@Test
	public void publishesCheckedSlotsThenChangesAndCancelsThem() {
		MainActivity main = openMain("13800000001");
		View v = planTab(main);
		pick(main, v, 2);
		v.findViewById(R.id.add_btn).performClick();
		ReleasePlanActivity a = next(main, ReleasePlanActivity.class);
		assertEquals(date(2, "yyyy-MM-d"), textOf(a.findViewById(R.id.day_tv)));
		click(a, R.id.tv_save, 1);
		assertEquals("没有选择课程", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		click(a, R.id.cb_am, 1);
		// Ten plus taps show 10 and one minus tap leaves 9, the 0:9 published below; the night
		// slot reads 1 after its minus tap, giving 2:1.
		click(a, R.id.add_iv_morning, 10);
		assertEquals("10", textOf(a.findViewById(R.id.sutdent_count_morning)));
		click(a, R.id.delete_iv_morning, 1);
		click(a, R.id.cb_night, 1);
		click(a, R.id.delete_iv_ninght, 1);
		assertEquals("1", textOf(a.findViewById(R.id.sutdent_count_ninght)));
		publish(main, a);
		assertEquals("[T001 0:9, T001 2:1]", orders(2));
		assertEquals("学员数量：9人", textOf(v.findViewById(R.id.morning_content)).substring(0, 7));

		v.findViewById(R.id.edit_btn).performClick();
		a = next(main, ReleasePlanActivity.class);
		assertEquals("9", textOf(a.findViewById(R.id.sutdent_count_morning)));
		// Unchecking cb_am drops slot 0, checking cb_af adds slot 1 with 1 student, and one plus
		// on night takes it from 1 to 2, so the day becomes 1:1 and 2:2 and the morning shows 0
		// students.
		click(a, R.id.cb_am, 1);
		click(a, R.id.cb_af, 1);
		click(a, R.id.add_iv_ninght, 1);
		publish(main, a);
		assertEquals("[T001 1:1, T001 2:2]", orders(2));
		assertEquals("学员数量：0人", textOf(v.findViewById(R.id.morning_content)).substring(0, 7));
	}
}
