/*
 * Checks the main screen for a logged-in coach: the task tab and drawer header, the IM connection
 * and one update check on start, state surviving recreation, each drawer entry starting its
 * screen, the entries hidden for the coach with phone 13900000002, and leaving by pressing back
 * twice.
 */
package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.more.CloseAccountActivity;
import com.solmevan.coach.more.OrderExaminationActivity;
import com.solmevan.coach.more.SettingActivity;
import com.solmevan.coach.user.MyGradeActivity;
import com.solmevan.coach.user.MyInfoActivity;
import com.solmevan.coach.user.MyResevation;
import com.solmevan.coach.user.MyStudentsActivity;
import com.umeng.update.UmengUpdateAgent;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends ServerTest {

	/**
	 * Both helpers read one TextView of the activity: text returns its content as a String,
	 * textColor the colour currently in use.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int textColor(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void showsTaskTabDrawerHeaderConnectsImAndChecksUpdate() {
		// The IM is disconnected and the check count read first, so the later asserts show that
		// this start connected once and checked once.
		RongIM.getInstance().disconnect();
		int checks = UmengUpdateAgent.getChecks();
		MainActivity a = openMain("13800000001");
		assertTrue(a.getSupportFragmentManager().findFragmentByTag("taskFragment").isVisible());
		// the checked tab has a colour of its own, in the title and at the bottom
		assertNotEquals(textColor(a, R.id.tab_subject_home), textColor(a, R.id.tab_send_home));
		assertNotEquals(textColor(a, R.id.tab_task_home), textColor(a, R.id.tab_plan_home));
		assertEquals("王建国", text(a, R.id.name));
		assertEquals("C1手动档 科目二", text(a, R.id.subject));
		ImageView face = a.findViewById(R.id.face_iv);
		// head/T001.png of the server is one solid colour
		waitFor(() -> ((BitmapDrawable) face.getDrawable()).getBitmap().getPixel(8, 8) == 0xFF1565C0);
		assertTrue(RongIM.getInstance().isConnected());
		assertEquals(checks + 1, UmengUpdateAgent.getChecks());
		assertFalse(a.isFinishing());
	}

	/** Made again from its saved state, as after a rotation: header and task list are there again. */
	@Test
	public void recreatedShowsHeaderAndTasksAgain() {
		loginAs("13800000001");
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		TaskFragmentTest.tasks(c.get(), 2);
		// recreate goes through the saved-state path, so the header and the task list must appear
		// again on the new instance.
		MainActivity a = c.recreate().get();
		assertEquals("王建国", text(a, R.id.name));
		TaskFragmentTest.tasks(a, 2);
	}

	@Test
	public void drawerEntriesOpenTheirScreens() {
		MainActivity a = openMain("13800000001");
		int[] ids = { R.id.my_rl, R.id.my_students_rl, R.id.rl_before_test, R.id.my_grade_rl, R.id.my_yuyue_rl,
				R.id.my_shouyi_rl, R.id.rl_qrcode, R.id.rl_xyzm, R.id.rl_zm, R.id.my_setting_rl };
		Class<?>[] screens = { MyInfoActivity.class, MyStudentsActivity.class, MyResevation.class,
				MyGradeActivity.class, OrderExaminationActivity.class, CloseAccountActivity.class,
				MyQrCodeActivity.class, XYZMActivity.class, ZMActivity.class, SettingActivity.class };
		// ids and screens are parallel by index; each getNextStartedActivity call consumes its
		// intent, so every check sees only its own click.
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void typeTwoCoachHasNoGradeBookingIncomeOrStudents() {
		MainActivity a = openMain("13900000002");
		for (int id : new int[] { R.id.my_grade_rl, R.id.my_yuyue_rl, R.id.my_shouyi_rl, R.id.my_students_rl }) {
			assertEquals(View.GONE, a.findViewById(id).getVisibility());
		}
		assertEquals(View.VISIBLE, a.findViewById(R.id.my_setting_rl).getVisibility());
	}

	@Test
	public void backTwiceWithinTwoSecondsClosesIt() throws InterruptedException {
		MainActivity a = openMain("13800000001");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		a.dispatchKeyEvent(back);
		assertTrue(ShadowToast.showedToast("再按一次退出程序"));
		// 2.2 s is past the two-second window, so the next press counts as a first press again
		// rather than exiting; the third, right after it, exits.
		Thread.sleep(2200);
		a.dispatchKeyEvent(back);
		assertFalse(a.isFinishing());
		a.dispatchKeyEvent(back);
		assertTrue(a.isFinishing());
		// the second press's timer clears the flag before the next test
		waitFor(() -> !ReflectionHelpers.<Boolean>getStaticField(MainActivity.class, "isExit"));
	}
}
