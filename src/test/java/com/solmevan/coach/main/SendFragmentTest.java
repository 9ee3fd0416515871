/*
 * Opens the send tab and checks its list: one row per exam day, each holding a nested list of
 * students whose rows open StudentsDetailActivity with the student's id and name as extras. A
 * coach with no such students gets the failure toast instead.
 */
package com.solmevan.coach.main;

import static com.solmevan.coach.main.PlanFragmentTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.user.StudentsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SendFragmentTest extends ServerTest {

	private static ListView sendTab(MainActivity main) {
		main.findViewById(R.id.tab_send_home).performClick();
		// The fragment is added after the tab click, so looking it up before this wait could
		// return null and the next line would throw.
		waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("lookupFragment") != null);
		return main.getSupportFragmentManager().findFragmentByTag("lookupFragment").getView().findViewById(R.id.list);
	}

	@Test
	public void examStudentsGroupedByDayOpenTheirDetail() {
		MainActivity main = openMain("13800000001");
		ListView days = sendTab(main);
		// Two rows are the two exam days of this coach in the server's data; the first day holds
		// two students and its second row is the one checked.
		waitFor(() -> days.getChildCount() == 2);
		assertEquals("2026-12-22", textOf(days.getChildAt(0).findViewById(R.id.day_tv)));
		assertEquals("2026-12-28", textOf(days.getChildAt(1).findViewById(R.id.day_tv)));
		ListView first = days.getChildAt(0).findViewById(R.id.student_list);
		assertEquals(2, first.getChildCount());
		View row = first.getChildAt(1);
		assertEquals("王芳 13700000002", textOf(row.findViewById(R.id.send_name)) + " " + textOf(row.findViewById(R.id.send_phone)));
		row.performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(StudentsDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("S002", started.getStringExtra("Students_ID"));
		assertEquals("王芳", started.getStringExtra("Students_Name"));
	}

	@Test
	public void noExamStudentsToasts() {
		sendTab(openMain("13900000002"));
		waitFor(() -> "获取送考信息失败".equals(ShadowToast.getTextOfLatestToast()));
	}
}
