/*
 * Opens CloseAccountActivity from the main screen's my_shouyi_rl row and checks both bill lists:
 * by default every bill of T001 on the server, then after rb_no a CoachNoBillsAdapter with two
 * rows; tv_save opens QueryAccountActivity. row builds an adapter view with no parent and joins
 * the given views' texts.
 */
package com.solmevan.coach.more;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.adapter.CoachNoBillsAdapter;
import com.solmevan.coach.main.MainActivity;

import org.junit.Test;

public class CloseAccountActivityTest extends ServerTest {

	@Test
	public void settledAndUnsettledBillsOfTheCoachAndTheQueryEntry() {
		MainActivity main = openMain("13800000001");
		main.findViewById(R.id.my_shouyi_rl).performClick();
		CloseAccountActivity a = next(main, CloseAccountActivity.class);
		ListView lv = a.findViewById(R.id.lv_account);
		// The adapter is set only once the answer arrives, so it is null until then.
		waitFor(() -> lv.getAdapter() != null);
		assertEquals(server.where("bills", r -> r.get("Teachers_ID").getAsString().equals("T001")).size(), lv.getAdapter().getCount());
		assertEquals("2015-01-03 2015-01-09 2 ￥3000元 ￥200元 ￥3200元", row(lv.getAdapter(), 2, R.id.tv_time_start, R.id.tv_time_end,
				R.id.tv_state, R.id.tv_basesalary, R.id.tv_award, R.id.tv_total));

		a.findViewById(R.id.rb_no).performClick();
		// Waiting for the adapter type, not a count, keeps the settled list still in place from
		// being read.
		waitFor(() -> lv.getAdapter() instanceof CoachNoBillsAdapter);
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("201503 ￥200元 ￥0元 ￥200元", row(lv.getAdapter(), 1, R.id.tv_time, R.id.tv_basesalary, R.id.tv_award, R.id.tv_total));
		assertEquals("未出账单说明", ((TextView) a.findViewById(R.id.tv_sm_title)).getText().toString());

		a.findViewById(R.id.tv_save).performClick();
		next(a, QueryAccountActivity.class);
	}

	/** The texts of the row's views, joined by " ". */
	static String row(ListAdapter adapter, int position, int... ids) {
		return text(adapter.getView(position, null, null), ids);
	}
}
