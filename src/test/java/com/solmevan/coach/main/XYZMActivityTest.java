package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class XYZMActivityTest extends ServerTest {

	static XYZMActivity open() {
		MainActivity main = openMain("13800000001");
		main.findViewById(R.id.rl_xyzm).performClick();
		return next(main, XYZMActivity.class);
	}

	/** The names the list shows. */
	static List<String> names(ListView lv) {
		List<String> n = new ArrayList<>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			n.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name)).getText().toString());
		}
		return n;
	}

	@Test
	public void listsAllOrThisMonthsBoundStudentsAndOpensOne() {
		XYZMActivity a = open();
		ListView lv = a.findViewById(R.id.lv_xyzm);
		TextView count = a.findViewById(R.id.tv_bindnumber);
		waitFor(() -> names(lv).size() == 5 && count.getText().toString().equals("5人"));
		a.findViewById(R.id.tv_ckbenyue).performClick();
		waitFor(() -> names(lv).equals(List.of("赵敏", "吴倩")));
		assertEquals("本月", ((TextView) a.findViewById(R.id.tv_benyue)).getText().toString());
		filter(a, R.id.rl_yjq);
		waitFor(() -> names(lv).equals(List.of("赵敏")));
		lv.getAdapter().getView(0, null, lv).performClick();
		ZmDetialActivity d = next(a, ZmDetialActivity.class);
		assertEquals("C001", d.getIntent().getStringExtra("key"));
		waitFor(() -> ((TextView) d.findViewById(R.id.tv_name)).getText().toString().equals("赵敏"));
	}

	@Test
	public void eachFilterStateNarrowsTheList() {
		XYZMActivity a = open();
		ListView lv = a.findViewById(R.id.lv_xyzm);
		waitFor(() -> names(lv).size() == 5);
		filter(a, R.id.rl_wjf);
		waitFor(() -> names(lv).equals(List.of("吴倩", "郑浩")));
		filter(a, R.id.rl_wjq);
		waitFor(() -> names(lv).equals(List.of("孙丽")));
		filter(a, R.id.rl_yjq);
		waitFor(() -> names(lv).equals(List.of("赵敏", "周强")));
	}

	private static void filter(XYZMActivity a, int state) {
		a.findViewById(R.id.tv_save).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(state).performClick();
	}
}
