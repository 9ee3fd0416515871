/*
 * Writes info or verbose log lines under fixed tags, but only while the public static debug flag
 * is true.
 */
package com.solmevan.coach.utils;

import android.util.Log;

/**
 * 打印日志类
 * 
 */
public class LogUtils {
	public static boolean debug = true;

	public static void logOut(String content) {
		if (debug) {
			Log.i("NW", content);
		}
	}

	public static void logOutV(String content) {
		if (debug) {
			Log.v("LML", content);
		}
	}
}
