/*
 * Thin per-level wrappers over android.util.Log. Each passes the caller's tag and message through
 * only when AppConfig.isDebug is true, so turning that one flag off silences every call at once.
 */
package com.solmevan.coach.utils;

import android.util.Log;

import com.solmevan.coach.app.AppConfig;

public class Logger {

	public static void e(String tag, String e) {
		if (AppConfig.isDebug) {
			Log.e(tag, e);
		}
	}

	public static void v(String tag, String v) {
		if (AppConfig.isDebug) {
			Log.v(tag, v);
		}
	}

	public static void d(String tag, String d) {
		if (AppConfig.isDebug) {
			Log.d(tag, d);
		}
	}

	public static void i(String tag, String i) {
		if (AppConfig.isDebug) {
			Log.i(tag, i);
		}
	}

	public static void w(String tag, String w) {
		if (AppConfig.isDebug) {
			Log.w(tag, w);
		}
	}
}
