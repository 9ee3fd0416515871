/*
 * Opens ZMActivity from the main screen after one more student of the coach is set paid on the
 * server, then checks the total money and head count, the list's names and first salary, and the
 * list under the rb_no tab.
 */
package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;

import java.util.List;

import org.junit.Test;

public class ZMActivityTest extends ServerTest {

	@Test
	public void showsCommissionOfPaidStudentsAndBothTabs() {
		// One more of the coach's students pays: the server counts it in.
		server.find("recruits", "CUSTIOM_ID", "C005").addProperty("Current_State", "-1");
		// The 150.5 makes the total end in .5, so seeing 950.5 shows that this record was counted.
		server.find("recruits", "CUSTIOM_ID", "C005").addProperty("Money", "150.5");
		MainActivity main = openMain("13800000001");
		main.findViewById(R.id.rl_zm).performClick();
		ZMActivity a = next(main, ZMActivity.class);
		ListView lv = a.findViewById(R.id.lv_zm);
		waitFor(() -> ((TextView) a.findViewById(R.id.tv_zm_money)).getText().toString().equals("950.5元"));
		assertEquals("4人", ((TextView) a.findViewById(R.id.tv_zm_no)).getText().toString());
		waitFor(() -> XYZMActivityTest.names(lv).equals(List.of("赵敏", "孙丽", "周强", "郑浩")));
		assertEquals("300元", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_salary)).getText().toString());
		a.findViewById(R.id.rb_no).performClick();
		waitFor(() -> XYZMActivityTest.names(lv).equals(List.of("吴倩")));
	}
}
