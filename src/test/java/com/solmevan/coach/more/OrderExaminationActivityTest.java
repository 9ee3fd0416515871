/*
 * Drives the booking flow through the UI against the test server. It goes from the main screen to
 * the slot list, past a full slot to a free one, and through the detail form's four wheel pickers
 * to submission. It then checks the toast, the server's stored slot count and booking memo, and
 * the row shown in the own-bookings list. Each step needs the screen opened by the click before
 * it, so the calls must run in this order.
 */
package com.solmevan.coach.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class OrderExaminationActivityTest extends ServerTest {

	/** Opens the picker of the form's row and taps its list's item on the wheel. */
	private static void pick(FillinExaminationOrderDetailActivity f, int row, int item) {
		f.findViewById(row).performClick();
		ViewGroup wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.wheelview);
		((ViewGroup) wheel.getChildAt(0)).getChildAt(2 + item).performClick(); // after the offset's 2 blank rows
	}

	@Test
	public void booksAFreeSlotAndListsItInMyBookings() {
		MainActivity main = openMain("13800000001");
		main.findViewById(R.id.my_yuyue_rl).performClick();
		OrderExaminationActivity a = next(main, OrderExaminationActivity.class);
		ListView lv = a.findViewById(R.id.lv_yy);
		// The adapter is only read after this wait; the seed gives four slots, and row 1 is the
		// full one.
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(4, lv.getAdapter().getCount());
		View fullRow = lv.getAdapter().getView(1, null, lv);
		View full = fullRow.findViewById(R.id.tv_selecter);
		assertEquals("不可预约", ((TextView) full).getText().toString());
		full.performClick();
		// A tap on the full slot starts nothing, so the form can be reached only from a bookable
		// row.
		assertNull(shadowOf(a).getNextStartedActivity());
		// the full slot's row, reused for a free slot, reads bookable again
		TextView free = lv.getAdapter().getView(0, fullRow, lv).findViewById(R.id.tv_selecter);
		assertEquals("预约", free.getText().toString());
		free.performClick();
		FillinExaminationOrderDetailActivity f = next(a, FillinExaminationOrderDetailActivity.class);
		assertEquals("08:00", ((TextView) f.findViewById(R.id.tv_timers)).getText().toString());
		pick(f, R.id.rl_timers, 2);
		pick(f, R.id.rl_duration, 3);
		pick(f, R.id.rl_car_number, 1);
		pick(f, R.id.rl_kemu, 0);
		f.findViewById(R.id.tv_submit).performClick();
		waitFor(f::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// After submission the server's slot count is 1, and the booking's memo holds the subject
		// picked as entry 0 of its wheel.
		assertEquals("1", server.find("carSlots", "SJB_ID", "K01").get("SL").getAsString());
		assertEquals("科二", server.find("carBookings", "SJB_ID", "K01").get("Memo").getAsString());
		a.findViewById(R.id.tv_mine).performClick();
		MyExamOrderActivity m = next(a, MyExamOrderActivity.class);
		ListView mine = m.findViewById(R.id.lv_my_exam_order);
		waitFor(() -> mine.getAdapter() != null);
		assertEquals(2, mine.getAdapter().getCount());
		View row = mine.getAdapter().getView(0, null, mine);
		assertEquals("09:00-11:00", ((TextView) row.findViewById(R.id.tv_sj)).getText().toString());
	}
}
