/*
 * Tests the bill query screen, reached from the income entry through the close-account screen,
 * against the seeded bills named in the class comment. pick drives a row's popup calendar, and
 * total reads the summed amount shown. The tests cover a custom period, the one- and three-month
 * shortcuts, and an end date before the start being refused.
 */
package com.solmevan.coach.more;

import static com.solmevan.coach.more.CloseAccountActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.main.MainActivity;

import java.time.LocalDate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Seed bills of T001 (bills.json): 2015-01-03..09, one ending 6 days ago (850) and one 55 days ago (760). */
public class QueryAccountActivityTest extends ServerTest {

	/**
	 * The close-account screen must be saved through before the query screen opens, so the clicks
	 * run in this order.
	 */
	private QueryAccountActivity open() {
		MainActivity main = openMain("13800000001");
		main.findViewById(R.id.my_shouyi_rl).performClick();
		CloseAccountActivity close = next(main, CloseAccountActivity.class);
		close.findViewById(R.id.tv_save).performClick();
		return next(close, QueryAccountActivity.class);
	}

	/** Opens the row's calendar popup, turns back to the day's month, taps the day and confirms. */
	private static PopupWindow pick(QueryAccountActivity a, int rowId, LocalDate day) {
		a.findViewById(rowId).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View v = popup.getContentView();
		LocalDate now = LocalDate.now();
		// Counts the months to go back. For a day in month 12 of the previous year, seen from
		// month 3, that is 1 * 12 + 3 - 12 = 3 taps.
		for (int i = (now.getYear() - day.getYear()) * 12 + now.getMonthValue() - day.getMonthValue(); i > 0; i--) {
			v.findViewById(R.id.popupwindow_calendar_last_month).performClick();
		}
		// Day cells are found by their tag, which is the ISO date text that LocalDate.toString
		// gives.
		v.findViewWithTag(day.toString()).performClick();
		v.findViewById(R.id.popupwindow_calendar_bt_enter).performClick();
		return popup;
	}

	private static String total(QueryAccountActivity a) {
		return ((TextView) a.findViewById(R.id.tv_total_account)).getText().toString();
	}

	@Test
	public void periodPickedInTheCalendarListsItsBillsAndTotal() {
		QueryAccountActivity a = open();
		LocalDate today = LocalDate.now();
		// a tap on the date itself opens the row's calendar too
		pick(a, R.id.tv_timer_start, today.minusDays(70));
		pick(a, R.id.tv_timer_end, today.minusDays(40));
		a.findViewById(R.id.tv_query).performClick();
		ListView lv = a.findViewById(R.id.lv_query);
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(1, lv.getAdapter().getCount());
		// Only the bill ending 55 days ago lies between 70 and 40 days back, so there is one row
		// and a total of 760.
		assertEquals(today.minusDays(61) + " " + today.minusDays(55) + " ￥760元", row(lv.getAdapter(), 0, R.id.tv_time_start, R.id.tv_time_end, R.id.tv_total));
		assertEquals("￥760", total(a));
	}

	@Test
	public void lastMonthAndLastThreeMonths() {
		QueryAccountActivity a = open();
		ListView lv = a.findViewById(R.id.lv_query);
		a.findViewById(R.id.tv_one_month).performClick();
		// Waits on the total rather than reading it at once. One month holds only the 850 bill,
		// and three months hold both: 850 + 760 = 1610.
		waitFor(() -> total(a).equals("￥850"));
		assertEquals(1, lv.getAdapter().getCount());
		a.findViewById(R.id.tv_three_month).performClick();
		waitFor(() -> total(a).equals("￥1610"));
		assertEquals(2, lv.getAdapter().getCount());
	}

	@Test
	public void endBeforeStartIsRefusedAndThePopupStays() {
		QueryAccountActivity a = open();
		String end = ((TextView) a.findViewById(R.id.tv_timer_end)).getText().toString();
		// An end two months back falls before the start shown, so the pick is refused: the end
		// text stays the same and the popup remains open.
		PopupWindow popup = pick(a, R.id.ll_end, LocalDate.now().minusMonths(2));
		assertEquals("开始时间不能大于结束时间，请重新选择", ShadowToast.getTextOfLatestToast());
		assertEquals(end, ((TextView) a.findViewById(R.id.tv_timer_end)).getText().toString());
		assertTrue(popup.isShowing());
	}
}
