/*
 * Checks the task tab, the list under R.id.list with one row per day that has orders of the coach:
 * tasks waits for a given number of laid-out rows, and openSign taps a slot of a row and takes the
 * StudentSignActivity it starts. The tests cover month headers, slot texts and counts, the toast
 * for an empty slot, a reused row after a slot moved, a view made again by detach and attach, and
 * the empty background when the coach has no orders.
 */
package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class TaskFragmentTest extends ServerTest {

	/** The task list once its rows are laid out. */
	static ListView tasks(MainActivity main, int rows) {
		ListView list = (ListView) main.findViewById(R.id.list);
		// getChildCount counts only rows laid out on screen, so rows below the visible height
		// never count; the first test runs on a taller screen so that four rows fit.
		waitFor(() -> list.getChildCount() == rows);
		return list;
	}

	/** Taps a slot of a day and opens the sign-in screen the task tab starts. */
	static StudentSignActivity openSign(MainActivity main, int rows, int row, int slot) {
		tasks(main, rows).getChildAt(row).findViewById(slot).performClick();
		return next(main, StudentSignActivity.class);
	}

	@Test
	@Config(qualifiers = "h1200dp")
	public void listsTheCoachsDaysWithSlotsCountsAndMonths() {
		// Orders of T001 in the month before and in January of the next year, so each month's
		// first row gets a header and a second day of the same month gets none.
		JsonObject nov = new JsonObject();
		nov.addProperty("Order_ID", "O900");
		nov.addProperty("Teachers_ID", "T001");
		nov.addProperty("CourseTime", "2026-11-30");
		nov.addProperty("TimeCate_ID", "2");
		nov.addProperty("TotalStudents", "2");
		server.list("orders").add(nov);
		JsonObject jan = nov.deepCopy();
		jan.addProperty("Order_ID", "O901");
		jan.addProperty("CourseTime", "2027-01-05");
		server.list("orders").add(jan);
		MainActivity main = openMain("13800000001");
		ListView list = tasks(main, 4);
		View nov30 = list.getChildAt(0), dec20 = list.getChildAt(1), dec21 = list.getChildAt(2);
		assertEquals("11", text(nov30, R.id.month_iv_task));
		assertEquals("12", text(dec20, R.id.month_iv_task));
		assertEquals(View.GONE, dec21.findViewById(R.id.month_iv_task).getVisibility());
		// the next year's January gets its header too
		assertEquals("01", text(list.getChildAt(3), R.id.month_iv_task));
		assertEquals("2026-12-20", text(dec20, R.id.time_order_tv));
		assertEquals("预约数：2人已签到：1人08:00-12:00", text(dec20, R.id.morning_total)
				+ text(dec20, R.id.morning_sign) + text(dec20, R.id.tv_morning_time));
		assertEquals("预约数：1人已签到：0人", text(dec20, R.id.noon_total) + text(dec20, R.id.noon_sign));
		assertEquals("总人数：0人", text(dec20, R.id.night_total));
		dec21.findViewById(R.id.morning_LL).performClick();
		assertEquals("无此时间段的课程", ShadowToast.getTextOfLatestToast());

		dec20.findViewById(R.id.noon_LL).performClick();
		StudentSignActivity sign = next(main, StudentSignActivity.class);
		assertEquals("O002", sign.getIntent().getStringExtra("orderid"));
		assertEquals(1, sign.getIntent().getIntExtra("time", -1));
	}

	/** Back on the task tab after the day's slot moved: the reused row shows each slot as it now is. */
	@Test
	public void reloadedRowsShowTheirOwnSlots() {
		MainActivity main = openMain("13800000001");
		tasks(main, 2);
		// Moving O003 to slot 0 while another tab is shown means the reused second row must drop
		// its old slot: the morning gets its time and a white background and the night time
		// becomes empty.
		server.find("orders", "Order_ID", "O003").addProperty("TimeCate_ID", "0");
		PlanFragmentTest.planTab(main);
		main.findViewById(R.id.tab_task_home).performClick();
		ListView list = tasks(main, 2);
		waitFor(() -> text(list.getChildAt(1), R.id.tv_morning_time).equals("08:00-12:00"));
		View dec21 = list.getChildAt(1);
		assertEquals(Color.WHITE, ((ColorDrawable) dec21.findViewById(R.id.morning_LL).getBackground()).getColor());
		assertEquals("", text(dec21, R.id.tv_night_time));
	}

	/** The tab's view made again for the same fragment (detached and attached): its new list shows the days. */
	@Test
	public void aNewViewListsTheDaysAgain() {
		MainActivity main = openMain("13800000001");
		tasks(main, 2);
		FragmentManager fm = main.getSupportFragmentManager();
		Fragment task = fm.findFragmentByTag("taskFragment");
		// commitNow runs each transaction at once, so detach destroys the view and attach creates
		// a new one before tasks waits on it.
		fm.beginTransaction().detach(task).commitNow();
		fm.beginTransaction().attach(task).commitNow();
		tasks(main, 2);
	}

	@Test
	public void noOrdersShowsTheEmptyBackground() {
		// Giving every order another coach id leaves T001 with no orders at all.
		server.where("orders", r -> true).forEach(r -> r.addProperty("Teachers_ID", "T009"));
		MainActivity main = openMain("13800000001");
		waitFor(() -> main.findViewById(R.id.null_bg).getVisibility() == View.VISIBLE);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.list).getVisibility());
	}
}
