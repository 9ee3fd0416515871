/*
 * Checks the login screen: a good login stores the coach, the hashed password and the server's
 * token, starts push with the coach ID as alias and opens the main screen. Bad input is refused
 * locally, while a wrong password and an unreachable server each show their own message. Every
 * test starts from a freshly built LoginActivity.
 */
package com.solmevan.coach.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.app.AppConfig;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.main.MainActivity;
import com.solmevan.coach.utils.MD5Utils;
import com.solmevan.coach.utils.ToolUtils;
import com.solmevan.coach.utils.Utils;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends ServerTest {

	private LoginActivity a;

	@Before
	public void open() {
		a = Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	private void login(String phone, String password) {
		((EditText) a.findViewById(R.id.phoneET)).setText(phone);
		((EditText) a.findViewById(R.id.passwordET)).setText(password);
		a.findViewById(R.id.loginBtn).performClick();
	}

	@Test
	public void goodLoginStoresCoachAndTokenSetsPushAndOpensMain() {
		// Push is stopped first, so the later isPushStopped check shows that the login restarted
		// it.
		JPushInterface.stopPush(context());
		login("13800000001", "123456");
		waitFor(a::isFinishing);
		MyUserInfo info = Utils.getUserInfo(a);
		assertTrue(info.isLogin());
		assertEquals("T001", info.getTeachers_ID());
		assertEquals(MD5Utils.getMessageDigest("123456"), info.getPWD());
		String token = server.find("coaches", "Phone", "13800000001").get("Token").getAsString();
		assertEquals(token, new ToolUtils().getToken(a));
		assertFalse(JPushInterface.isPushStopped(a));
		assertEquals("T001", JPushInterface.getAlias(a));
		next(a, MainActivity.class);
	}

	@Test
	public void phoneAndPasswordAreCheckedBeforeSending() {
		login("", "123456");
		assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
		// Ten digits give the format message, not the empty-phone one.
		login("1380000000", "123456");
		assertEquals("格式不正确，请重新输入您的手机号", ShadowToast.getTextOfLatestToast());
		login("13800000001", "");
		assertEquals("请输入您的密码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongPasswordIsRefused() {
		login("13800000001", "654321");
		waitFor(() -> "登录失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(Utils.getUserInfo(a).isLogin());
		assertFalse(a.isFinishing());
	}

	@Test
	public void serverNotAnsweringIsANetworkError() throws Exception {
		String path = AppConfig.login;
		// Binding port 0 and closing the socket again leaves a port with nothing listening, so the
		// connection is refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			AppConfig.login = "http://127.0.0.1:" + closed.getLocalPort() + "/FUHM/appteachers/login";
		}
		try {
			login("13800000001", "123456");
			waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			// AppConfig.login is static, so it is restored even when the wait fails; otherwise
			// later tests would log in against the closed port.
			AppConfig.login = path;
		}
	}

	@Test
	public void forgetPasswordOpensItsScreen() {
		a.findViewById(R.id.forgetPasswordTV).performClick();
		// The click only starts the screen; next checks its class and builds it.
		next(a, ForgetPasswordActivity.class);
	}
}
