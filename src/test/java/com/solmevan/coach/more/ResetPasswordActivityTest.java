/*
 * Tests the reset-password screen for a logged-in coach. A new password is stored as its MD5
 * digest both in the locally saved user and on the server, the user stays logged in, and the
 * screen finishes. An empty field is refused with a toast.
 */
package com.solmevan.coach.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.utils.MD5Utils;
import com.solmevan.coach.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ResetPasswordActivityTest extends ServerTest {

	@Test
	public void newPasswordIsSavedAndLoggedInWith() {
		loginAs("13800000001");
		ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		((EditText) a.findViewById(R.id.password_reset)).setText("secret99");
		a.findViewById(R.id.reset_pwd_reset).performClick();
		String md5 = MD5Utils.getMessageDigest("secret99");
		// Polls the stored user until its password equals the digest, since the save completes
		// some time after the click.
		waitFor(() -> md5.equals(Utils.getUserInfo(a).getPWD()));
		assertTrue(Utils.getUserInfo(a).isLogin());
		assertEquals(md5, server.find("coaches", "Phone", "13800000001").get("PWD").getAsString());
		assertTrue(a.isFinishing());
	}

	@Test
	public void emptyPasswordIsRefused() {
		loginAs("13800000001");
		ResetPasswordActivity a = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		a.findViewById(R.id.reset_pwd_reset).performClick();
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
	}
}
