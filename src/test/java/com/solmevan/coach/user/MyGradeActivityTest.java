/*
 * Tests the my-grade screen. One more rating is added to the server's list before it opens. The
 * test then checks the average, student count and teaching age in the header, the five-row rating
 * list, and the licence-type and subject badges.
 */
package com.solmevan.coach.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.main.MainActivity;

import org.junit.Test;

public class MyGradeActivityTest extends ServerTest {

	private static MyGradeActivity open() {
		MainActivity main = openMain("13800000001");
		main.findViewById(R.id.my_grade_rl).performClick();
		return next(main, MyGradeActivity.class);
	}

	@Test
	public void averageOfHeldRatingsAndTheirList() {
		// deepCopy keeps the seeded rating unchanged when EvaLevel is set on the copy.
		JsonObject added = server.list("ratings").get(0).getAsJsonObject().deepCopy();
		added.addProperty("EvaLevel", "4");
		server.list("ratings").add(added);
		MyGradeActivity g = open();
		View root = g.getWindow().getDecorView();
		ListView lv = g.findViewById(R.id.lv_mylist);
		// Waits for both the list and a non-zero student count, since they may be filled at
		// different times.
		waitFor(() -> lv.getAdapter() != null && !"0".equals(text(root, R.id.tv_total_student)));
		// T001's ratings 9, 10, 8, 9 and the added 4; 13 students; teaching age 8
		assertEquals("8.0 13 8", text(root, R.id.tv_grade, R.id.tv_total_student, R.id.tv_teacherof_year));
		assertEquals(5, lv.getAdapter().getCount());
		View newest = lv.getAdapter().getView(0, null, lv);
		assertEquals("2026-05-20 教学评分:9分", text(newest, R.id.tv_time, R.id.tv_grade));
		assertEquals(View.INVISIBLE, g.findViewById(R.id.isnull).getVisibility());
		assertEquals(R.drawable.c1, shadowOf(g.findViewById(R.id.iv_cartype).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.keer, shadowOf(g.findViewById(R.id.iv_kemu).getBackground()).getCreatedFromResId());
	}
}
