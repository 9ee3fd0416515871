package com.solmevan.coach.user;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.main.MainActivity;

import org.junit.Test;

public class MyStudentsActivityTest extends ServerTest {

	/** The drawer's 我的学员 entry, its list loaded. */
	static ListView openList(MyStudentsActivity[] opened) {
		MainActivity main = openMain("13800000001");
		main.findViewById(R.id.my_students_rl).performClick();
		MyStudentsActivity a = opened[0] = next(main, MyStudentsActivity.class);
		ListView lv = a.findViewById(R.id.lv_mystudents);
		waitFor(() -> lv.getAdapter() != null);
		return lv;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void firstTenThenMoreShowsAllAndATapOpensTheStudent() {
		MyStudentsActivity[] a = new MyStudentsActivity[1];
		ListView lv = openList(a);
		ListAdapter rows = lv.getAdapter();
		assertEquals(11, rows.getCount());
		View first = rows.getView(0, null, lv);
		assertEquals("张伟 13700000001 10% 2026-01-03", text(first, R.id.tv_name) + " " + text(first, R.id.tv_phone)
				+ " " + text(first, R.id.tv_attendance) + " " + text(first, R.id.tv_start_time));
		rows.getView(10, null, lv).performClick();
		assertEquals(0, lv.getFooterViewsCount());
		assertEquals(13, lv.getAdapter().getCount());
		View last = lv.getAdapter().getView(12, null, lv);
		assertEquals("马超", text(last, R.id.tv_name));
		last.findViewById(R.id.view_ll).performClick();
		StudentsDetailActivity d = next(a[0], StudentsDetailActivity.class);
		waitFor(() -> "马超".equals(text(d.getWindow().getDecorView(), R.id.tv_name)));
	}
}
