/*
 * Tests the settings screen opened from the main screen. It must show the version, open the
 * reset-password screen, and add one update check. On logout it must finish, open the login
 * screen, mark the saved user logged out and stop push.
 */
package com.solmevan.coach.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.login.LoginActivity;
import com.solmevan.coach.main.MainActivity;
import com.solmevan.coach.utils.Utils;
import com.umeng.update.UmengUpdateAgent;

import org.junit.Test;

public class SettingActivityTest extends ServerTest {

	private SettingActivity open() {
		MainActivity m = openMain("13800000001");
		m.findViewById(R.id.my_setting_rl).performClick();
		return next(m, SettingActivity.class);
	}

	@Test
	public void showsVersionAndOpensResetPasswordAndUpdate() {
		SettingActivity s = open();
		assertEquals("1.0", ((TextView) s.findViewById(R.id.vesion_setting)).getText().toString());
		s.findViewById(R.id.reset_password_rl).performClick();
		assertEquals(ResetPasswordActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
		// Reads the static check count before the tap, so checks made earlier do not change the
		// expected value.
		int checks = UmengUpdateAgent.getChecks();
		s.findViewById(R.id.new_version_rl).performClick();
		assertEquals(checks + 1, UmengUpdateAgent.getChecks());
	}

	@Test
	public void logoutClearsUserStopsPushAndOpensLogin() {
		SettingActivity s = open();
		s.findViewById(R.id.quit_login).performClick();
		assertTrue(s.isFinishing());
		// The returned activity is unused; the call stands for the login screen having been
		// started from settings.
		next(s, LoginActivity.class);
		assertFalse(Utils.getUserInfo(s).isLogin());
		assertTrue(JPushInterface.isPushStopped(s));
	}
}
