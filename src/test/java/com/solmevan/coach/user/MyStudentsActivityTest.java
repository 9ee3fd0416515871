/*
 * Tests the students list and a student's detail screen against the seeded students. open reaches
 * the list from the main screen and waits for its adapter, and row builds a fresh view for a
 * position. started reads the action and data of the intent the detail screen started. The tests
 * cover paging past the first ten, a coach with no students, a detail that failed to load, and
 * call, SMS and chat from a loaded detail.
 */
package com.solmevan.coach.user;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.main.MainActivity;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My students and a student's detail, opened from the list. */
public class MyStudentsActivityTest extends ServerTest {

	private static MyStudentsActivity open() {
		MainActivity main = openMain("13800000001");
		main.findViewById(R.id.my_students_rl).performClick();
		MyStudentsActivity a = next(main, MyStudentsActivity.class);
		waitFor(() -> ((ListView) a.findViewById(R.id.lv_mystudents)).getAdapter() != null);
		return a;
	}

	private static View row(MyStudentsActivity a, int position) {
		ListView lv = a.findViewById(R.id.lv_mystudents);
		return lv.getAdapter().getView(position, null, lv);
	}

	private static String started(StudentsDetailActivity d) {
		Intent i = shadowOf(d).getNextStartedActivity();
		return i.getAction() + " " + i.getData();
	}

	@Test
	public void firstTenThenMoreShowsAll() {
		MyStudentsActivity a = open();
		ListView lv = a.findViewById(R.id.lv_mystudents);
		// There are eleven entries: the first ten students, and at position 10 the row that is
		// tapped below to show the rest.
		assertEquals(11, lv.getCount());
		assertEquals("张伟 13700000001 10% 2026-01-03", text(row(a, 0), R.id.tv_name, R.id.tv_phone, R.id.tv_attendance, R.id.tv_start_time));
		row(a, 10).performClick();
		// After the tap, the list's count and its footers add up to 13, and position 12 holds the
		// last student.
		assertEquals(13, lv.getCount() + lv.getFooterViewsCount());
		assertEquals("马超", text(row(a, 12), R.id.tv_name));
	}

	@Test
	public void coachWithoutStudentsIsToldAndTheSpinnerStops() {
		loginAs("13900000002");
		MyStudentsActivity a = Robolectric.buildActivity(MyStudentsActivity.class).setup().get();
		// The coach logged in here has no students. The server-busy toast appears, and the
		// progress bar must end up hidden.
		waitFor(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.INVISIBLE, a.findViewById(R.id.pb).getVisibility());
	}

	/** Call and message need the student's details: after they failed to load, the taps do nothing. */
	@Test
	public void callAndMessageWithoutDetailsDoNothing() {
		loginAs("13800000001");
		// S999 has no details on the server, so loading fails with the same server-busy toast.
		Intent i = new Intent(context(), StudentsDetailActivity.class).putExtra("Students_ID", "S999");
		StudentsDetailActivity d = Robolectric.buildActivity(StudentsDetailActivity.class, i).setup().get();
		waitFor(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
		d.findViewById(R.id.call_phone).performClick();
		d.findViewById(R.id.call_message).performClick();
		assertNull(shadowOf(d).getNextStartedActivity());
	}

	@Test
	public void detailShowsTheTappedStudentAndHandsThePhoneOn() {
		MyStudentsActivity a = open();
		row(a, 1).findViewById(R.id.view_ll).performClick();
		StudentsDetailActivity d = next(a, StudentsDetailActivity.class);
		View root = d.getWindow().getDecorView();
		waitFor(() -> "王芳".equals(text(root, R.id.tv_name)));
		assertEquals("13700000002 17% 2026-02-04", text(root, R.id.tv_phone, R.id.tv_attendance, R.id.tv_start_time));
		assertEquals(R.drawable.c1, shadowOf(d.findViewById(R.id.iv_type_c).getBackground()).getCreatedFromResId());
		d.findViewById(R.id.call_phone).performClick();
		// The call starts only after the confirm dialog's button, so the first tap starts nothing.
		assertNull(shadowOf(d).getNextStartedActivity());
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_dialog).performClick();
		assertEquals(Intent.ACTION_CALL + " tel:13700000002", started(d));
		d.findViewById(R.id.call_message).performClick();
		assertEquals(Intent.ACTION_SENDTO + " smsto:13700000002", started(d));
		d.findViewById(R.id.tv_ry_online).performClick();
		RongIM im = RongIM.getInstance();
		// The chat opens as a private conversation, with the student's id as target and the
		// student's name as title.
		assertEquals("PRIVATE S002 王芳", im.getLastConversationType() + " " + im.getLastTargetId() + " " + im.getLastTitle());
	}
}
