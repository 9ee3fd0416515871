/*
 * Tests the exam reservation form opened from the main screen. open waits until the place spinner
 * holds two entries and the loading dialog is gone, and chooseDate picks a day in the calendar
 * popup. One test books subject two on a day of next month and checks the stored reservation. The
 * other switches to subject three, where the route must be filled before the form is sent.
 */
package com.solmevan.coach.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.main.MainActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyResevationTest extends ServerTest {

	private static MyResevation open() {
		MainActivity main = openMain("13800000001");
		main.findViewById(R.id.rl_before_test).performClick();
		MyResevation a = next(main, MyResevation.class);
		waitFor(() -> ((Spinner) a.findViewById(R.id.spinner)).getCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
		return a;
	}

	/** Picks the day on the calendar popup (on next month's page if asked) and confirms. */
	private static void chooseDate(MyResevation a, boolean nextMonth, LocalDate day) {
		a.findViewById(R.id.rl_time).performClick();
		View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		if (nextMonth) {
			pop.findViewById(R.id.popupwindow_calendar_next_month).performClick();
		}
		// The day cell is looked up inside the calendar view by its ISO date tag.
		pop.findViewById(R.id.popupwindow_calendar).findViewWithTag(day.toString()).performClick();
		pop.findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
	}

	@Test
	public void reservesSubjectTwoOnALaterDayAndOpensTheQuery() {
		MyResevation a = open();
		chooseDate(a, false, LocalDate.now());
		// Today is refused with a toast, and the date field shows tomorrow.
		assertEquals("只能预约今天之后的日期", ShadowToast.getTextOfLatestToast());
		assertEquals(LocalDate.now().plusDays(1).toString(), ((TextView) a.findViewById(R.id.tv_time)).getText().toString());
		// Every month has a 15th, so withDayOfMonth cannot fail, and the date always lies on next
		// month's page.
		LocalDate day = LocalDate.now().plusMonths(1).withDayOfMonth(15);
		chooseDate(a, true, day);
		((Spinner) a.findViewById(R.id.spinner)).setSelection(1);
		type(a, R.id.et_team, "周五班");
		type(a, R.id.et_people_count, "8");
		type(a, R.id.et_car_count, "2");
		type(a, R.id.et_turn_count, "4");
		a.findViewById(R.id.btn_commit).performClick();
		waitFor(a::isFinishing);
		next(a, QueryActivity.class);
		JsonObject r = server.find("reservations", "StartDate", day.toString());
		// The reservation is found by its start date; its course is 2, and NUMBER holds the turn
		// count 4 typed above.
		assertEquals("2 江宁考场 金陵驾校 王建国 4", r.get("Course").getAsString() + " " + r.get("ROOMNAME").getAsString() + " "
				+ r.get("DRIVINGNAME").getAsString() + " " + r.get("TEACHERS_NAME").getAsString() + " " + r.get("NUMBER").getAsString());
	}

	/** Switching the course reloads the places; the place stored is the one the spinner then shows. */
	@Test
	public void subjectThreeAsksForTheRoute() {
		MyResevation a = open();
		Spinner places = a.findViewById(R.id.spinner);
		places.setSelection(1, false);
		a.findViewById(R.id.rb_ke_3).performClick();
		// Waits for the loading dialog opened by the course switch to close before typing.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		type(a, R.id.et_team, "周日班");
		type(a, R.id.et_people_count, "5");
		a.findViewById(R.id.btn_commit).performClick();
		// Without a route the form is refused with the incomplete-information toast and stays
		// open.
		assertEquals("信息不完整,无法提交..", ShadowToast.getTextOfLatestToast());
		type(a, R.id.et_route, "环湖路线");
		a.findViewById(R.id.btn_commit).performClick();
		waitFor(a::isFinishing);
		JsonObject r = server.find("reservations", "LINE", "环湖路线");
		assertEquals("3 " + places.getSelectedItem(), r.get("Course").getAsString() + " " + r.get("ROOMNAME").getAsString());
	}
}
