/*
 * Drives the forgotten-password screen against the server: a code requested for a coach's phone
 * and sent back with a new password lets that coach log in with it, a wrong code leaves the screen
 * open with the server's message, and an empty phone is stopped before any request. The screen
 * built by open is kept so stopCountdown can cancel its timer task.
 */
package com.solmevan.coach.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.utils.LoginUtils;
import com.solmevan.coach.utils.MD5Utils;
import com.solmevan.coach.utils.Utils;

import java.util.TimerTask;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ForgetPasswordActivityTest extends ServerTest {
	private static final String PHONE = "13800000001";

	private ForgetPasswordActivity screen;

	private ForgetPasswordActivity open() {
		return screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
	}

	/** The code's 60-second countdown runs on a Timer: it ends with the test, not in the next one. */
	@After
	public void stopCountdown() {
		// Read by reflection from the screen's private field named task; it may be null, hence the
		// check.
		TimerTask task = ReflectionHelpers.getField(screen, "task");
		if (task != null) {
			task.cancel();
		}
	}

	/** The code the server sent to the phone, read from its log as the SMS would bring it. */
	private String requestCode(ForgetPasswordActivity a) {
		type(a, R.id.phone_forget_pwd, PHONE);
		a.findViewById(R.id.get_validate_code).performClick();
		// Waits until the server logs the SMS, then takes the text after the last space of the
		// newest log line as the code.
		waitFor(() -> server.log().stream().anyMatch(l -> l.startsWith("SMS to " + PHONE)));
		String line = server.log().get(server.log().size() - 1);
		return line.substring(line.lastIndexOf(' ') + 1);
	}

	@Test
	public void codeAndNewPasswordLetTheCoachLogIn() {
		ForgetPasswordActivity a = open();
		String code = requestCode(a);
		type(a, R.id.auth_code_forget, code);
		type(a, R.id.password_forget, "newpass1 ");
		a.findViewById(R.id.reset_pwd_forget).performClick();
		waitFor(a::isFinishing);
		assertEquals("成功修改密码", ShadowToast.getTextOfLatestToast());

		// the login screen hashes "newpass1 " trimmed, as the new password was stored
		new LoginUtils(a).login(PHONE, MD5Utils.getMessageDigest("newpass1"));
		waitFor(() -> Utils.getUserInfo(a).isLogin());
		assertEquals("T001", Utils.getUserInfo(a).getTeachers_ID());
	}

	@Test
	public void wrongCodeShowsTheServersMessage() {
		ForgetPasswordActivity a = open();
		String code = requestCode(a);
		// Picks a value certain to differ from the code that was sent.
		type(a, R.id.auth_code_forget, code.equals("000000") ? "111111" : "000000");
		type(a, R.id.password_forget, "newpass1");
		a.findViewById(R.id.reset_pwd_forget).performClick();
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(!a.isFinishing());
	}

	@Test
	public void emptyPhoneIsRefused() {
		ForgetPasswordActivity a = open();
		// No wait is needed: the phone check answers at once, without a request.
		a.findViewById(R.id.reset_pwd_forget).performClick();
		assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
	}
}
