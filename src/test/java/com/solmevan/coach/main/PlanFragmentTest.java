/*
 * Opens the plan tab of the main screen and works its calendar grid: planTab switches tabs only
 * after the task tab's loading dialog closes, grid takes the GridView that is the calendar's
 * second child, and pick taps the cell for a day offset from today, pressing the month buttons
 * until that day is shown. The tests check the month buttons against title and grid, and that add
 * refuses a booked day, today and four days ahead but opens the release screen for three days
 * ahead.
 */
package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.calendar.Day;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlanFragmentTest extends ServerTest {

	/** The plan tab opened (after the task tab's load), its "today" set. */
	static View planTab(MainActivity main) {
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		main.findViewById(R.id.tab_plan_home).performClick();
		// idleFor advances the looper clock by 20 ms so that posts delayed by the tab switch run;
		// the fragment is looked up under the tag palnFragment as spelled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		return main.getSupportFragmentManager().findFragmentByTag("palnFragment").getView();
	}

	static GridView grid(View plan) {
		return (GridView) ((ViewGroup) plan.findViewById(R.id.calendar)).getChildAt(1);
	}

	static String date(int fromToday, String pattern) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, fromToday);
		return new SimpleDateFormat(pattern).format(c.getTime());
	}

	/** Taps that day in the grid (moving the month until it is shown) and waits for its courses. */
	static void pick(MainActivity main, View plan, int fromToday) {
		GridView grid = grid(plan);
		// Items before position 7 are never compared. The month is formatted 1-based and the day
		// without padding to match yyyy-MM-d: getMonth() 2 and day 5 give -03-5.
		for (int p = 7; p < grid.getCount(); p++) {
			Day d = (Day) grid.getItemAtPosition(p);
			if (String.format("%d-%02d-%d", d.getYear(), d.getMonth() + 1, d.getDay()).equals(date(fromToday, "yyyy-MM-d"))) {
				grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
				waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
				return;
			}
		}
		// When no cell matches, the target's yyyy.MM is compared as text with the title; both are
		// zero-padded year.month, so text order is date order, a later month presses next_month,
		// otherwise pre_month, and the recursion repeats until the day is shown.
		main.findViewById(date(fromToday, "yyyy.MM").compareTo(textOf(main.findViewById(R.id.title_month))) > 0
				? R.id.next_month : R.id.pre_month).performClick();
		pick(main, plan, fromToday);
	}

	static String textOf(View v) {
		return ((TextView) v).getText().toString();
	}

	@Test
	public void monthButtonsMoveGridAndTitle() {
		MainActivity main = openMain("13800000001");
		GridView grid = grid(planTab(main));
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		// Steps 0, 1 and -2 check the current month, the next, then the one before the current; c
		// sits on day 1 so adding months never rolls over from a long month's end.
		for (int step : new int[] { 0, 1, -2 }) {
			for (int i = 0; i < Math.abs(step); i++) {
				main.findViewById(step > 0 ? R.id.next_month : R.id.pre_month).performClick();
			}
			c.add(Calendar.MONTH, step);
			assertEquals(new SimpleDateFormat("yyyy.MM").format(c.getTime()), textOf(main.findViewById(R.id.title_month)));
			// The first week's Saturday is always a day of the month shown.
			assertEquals(c.get(Calendar.MONTH), ((Day) grid.getItemAtPosition(13)).getMonth());
		}
	}

	@Test
	public void dayShowsItsCoursesAndAddOpensOnlyForNextThreeEmptyDays() {
		// An order of T001 for tomorrow with TimeCate_ID 1 and 4 students, which the day view
		// shows under noon_title.
		server.list("orders").add(JsonParser.parseString("{Order_ID:'O9',Teachers_ID:'T001',CourseTime:'"
				+ date(1, "yyyy-MM-dd") + "',TimeCate_ID:'1',TotalStudents:'4'}"));
		MainActivity main = openMain("13800000001");
		View plan = planTab(main);
		pick(main, plan, 1);
		assertEquals(View.VISIBLE, plan.findViewById(R.id.order_container).getVisibility());
		assertEquals(date(1, "MM-d") + "  中午", textOf(plan.findViewById(R.id.noon_title)));
		assertEquals("学员数量：4人", textOf(plan.findViewById(R.id.noon_content)).substring(0, 7));
		plan.findViewById(R.id.add_btn).performClick();
		assertEquals("课程已经发布，无法再次发布。请选择编辑修改", ShadowToast.getTextOfLatestToast());
		for (int day : new int[] { 0, 4 }) {
			pick(main, plan, day);
			assertEquals("只能发布今天之后三天内课程", ShadowToast.getTextOfLatestToast());
			plan.findViewById(R.id.add_btn).performClick();
			assertEquals("抱歉，仅支持发布三天内的课程", ShadowToast.getTextOfLatestToast());
		}
		assertNull(shadowOf(main).getNextStartedActivity());
		pick(main, plan, 3);
		plan.findViewById(R.id.add_btn).performClick();
		assertEquals(date(3, "yyyy-MM-d"), shadowOf(main).getNextStartedActivity().getStringExtra("time"));
	}
}
