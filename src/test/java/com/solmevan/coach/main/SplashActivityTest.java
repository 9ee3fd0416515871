/*
 * Starts the splash screen the way the launcher would, from the package's launch intent, and
 * checks where it goes. With no stored login it opens the login screen; with one it logs in again
 * on the server and opens the main screen showing the server's current name. A changed password, a
 * refusal or an answer without coach info clears the stored login and opens the login screen.
 */
package com.solmevan.coach.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.solmevan.coach.R;
import com.solmevan.coach.ServerTest;
import com.solmevan.coach.login.LoginActivity;
import com.solmevan.coach.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends ServerTest {

	/** Starts the launcher activity of the manifest as the host does. */
	public static SplashActivity launch() {
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
		assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
	}

	@Test
	public void withoutStoredLoginOpensLogin() {
		SplashActivity s = launch();
		next(s, LoginActivity.class);
		assertTrue(s.isFinishing());
	}

	@Test
	public void storedLoginLogsInAgainAndOpensMain() {
		loginAs("13800000001");
		// The name changes on the server after loginAs, so seeing it on the main screen shows the
		// splash asked the server again.
		server.find("coaches", "Phone", "13800000001").addProperty("Name", "王新");
		SplashActivity s = launch();
		waitFor(s::isFinishing);
		MainActivity m = next(s, MainActivity.class);
		assertEquals("王新", ((TextView) m.findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void passwordChangedOnServerClearsLoginAndOpensLogin() {
		loginAs("13800000001");
		server.find("coaches", "Phone", "13800000001").addProperty("PWD", "changed");
		SplashActivity s = launch();
		// peekNextStartedActivity leaves the intent queued, so next can still take it afterwards.
		waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
		next(s, LoginActivity.class);
		assertFalse(Utils.getUserInfo(s).isLogin());
	}

	/** A login answer without the coach's info, refused or not, clears the login and opens the login screen. */
	@Test
	public void answerWithoutCoachInfoOpensLogin() {
		for (String answer : new String[] { "{result:false,msg:'手机号或密码错误'}", "{result:true}" }) {
			loginAs("13800000001");
			server.route("appteachers/login", req -> JsonParser.parseString(answer).getAsJsonObject());
			SplashActivity s = launch();
			waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);
			next(s, LoginActivity.class);
			assertFalse(Utils.getUserInfo(s).isLogin());
		}
	}
}
