/*
 * Base for Robolectric tests that drive the app against a local HTTP server. One StubServer serves
 * all tests, and its address is published as the coach.server system property. Its data is reset
 * before each test, and after each test the app's background pools and main looper are drained.
 * The static helpers log a coach in, open screens as the system would, read and type view text,
 * and pump the main looper until an asynchronous answer arrives.
 */
package com.solmevan.coach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solmevan.coach.entity.MyUserInfo;
import com.solmevan.coach.http.AsyncHttpHelp;
import com.solmevan.coach.main.MainActivity;
import com.solmevan.coach.server.StubServer;
import com.solmevan.coach.utils.ToolUtils;
import com.solmevan.coach.utils.Utils;

import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Tests against the stand-in server, started once per class loader on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		if (server == null) {
			// Port 0 lets the system pick a free port; the static field keeps later subclasses
			// from starting a second server.
			server = StubServer.start(0);
			System.setProperty("coach.server", "http://127.0.0.1:" + server.port());
		}
	}

	@Before
	public void resetData() {
		server.reset();
		// Registers MediaProvider under the MediaStore authority for every test, so media queries
		// from the app resolve against it.
		Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
	}

	/**
	 * Lets the requests and image loads that a test left running answer within it, not in the
	 * next test: waits until loopj's and the image loader's threads and the main looper are idle.
	 */
	@After
	public void settle() throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		Object images = ReflectionHelpers.getField(ImageLoader.getInstance(), "engine");
		// The wait ends only after four rounds in a row with the main looper idle and no pool
		// busy; any busy round resets the count, so work started by a callback is caught as well.
		// Each round also runs the main looper and sleeps 30 ms.
		for (int quiet = 0; quiet < 4; ) {
			boolean busy = busy(ReflectionHelpers.<AsyncHttpClient>getStaticField(AsyncHttpHelp.class, "client").getThreadPool());
			for (String pool : new String[] { "taskDistributor", "taskExecutor", "taskExecutorForCachedImages" }) {
				busy |= busy(ReflectionHelpers.getField(images, pool));
			}
			quiet = main.isIdle() && !busy ? quiet + 1 : 0;
			main.idle();
			Thread.sleep(30);
		}
	}

	private static boolean busy(Object pool) {
		ThreadPoolExecutor p = (ThreadPoolExecutor) pool;
		// A pool counts as busy while a task is running or still queued.
		return p.getActiveCount() > 0 || !p.getQueue().isEmpty();
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Stores the coach of that phone as a login stores it (user info with the MD5 PWD, token). */
	protected static MyUserInfo loginAs(String phone) {
		JsonObject coach = server.find("coaches", "Phone", phone);
		MyUserInfo info = new Gson().fromJson(coach, MyUserInfo.class);
		info.setLogin(true);
		Utils.saveUserInfo(context(), info);
		// The token is built from the phone as "tk-" + phone, not read from the server's record.
		new ToolUtils().setToken(context(), "tk-" + phone);
		return info;
	}

	/** The texts of those views under v, joined by spaces. */
	protected static String text(View v, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			// A space goes only between texts, so ids showing "A" and "B" give "A B"; each id must
			// name a TextView under v.
			s.append(s.length() > 0 ? " " : "").append(((TextView) v.findViewById(id)).getText());
		}
		return s.toString();
	}

	/** Types the text into that field of the screen. */
	protected static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** The coach of that phone logged in, and the main screen opened as after the login. */
	protected static MainActivity openMain(String phone) {
		// The login data is stored first, so it is already there when the activity is created.
		loginAs(phone);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the activity that was started last from that one, with its intent, as the system would. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			// The started intent is looked for on the activity first, then on the application for
			// starts made through the application context; each read consumes it.
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until the condition holds (the async HTTP callbacks post there). */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// One more run of the looper lets work posted along with the awaited change finish before
		// the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
