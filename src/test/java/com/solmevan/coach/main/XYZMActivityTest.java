/*
 * Opens XYZMActivity from the main screen and reads the names its list adapter would show; open is
 * reused by other tests to reach the same screen. The test waits for five students and the
 * matching count, then picks each of the three state rows from the tv_save popup and finally
 * tv_ckbenyue, comparing the names each filter leaves.
 */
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
			// Views are built from the adapter instead of read from the ListView's children, so
			// rows not laid out on screen are included too.
			n.add(((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name)).getText().toString());
		}
		return n;
	}

	@Test
	public void listsBoundStudentsByStateAndMonth() {
		XYZMActivity a = open();
		ListView lv = a.findViewById(R.id.lv_xyzm);
		TextView count = a.findViewById(R.id.tv_bindnumber);
		waitFor(() -> names(lv).size() == 5 && count.getText().toString().equals("5人"));
		String[][] states = { { "吴倩", "郑浩" }, { "孙丽" }, { "赵敏", "周强" } };
		int[] rows = { R.id.rl_wjf, R.id.rl_wjq, R.id.rl_yjq };
		for (int i = 0; i < 3; i++) {
			a.findViewById(R.id.tv_save).performClick();
			shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
					.findViewById(rows[i]).performClick();
			List<String> expected = List.of(states[i]);
			waitFor(() -> names(lv).equals(expected));
		}
		a.findViewById(R.id.tv_ckbenyue).performClick();
		waitFor(() -> names(lv).equals(List.of("赵敏", "吴倩")));
		assertEquals("本月", ((TextView) a.findViewById(R.id.tv_benyue)).getText().toString());
	}
}
