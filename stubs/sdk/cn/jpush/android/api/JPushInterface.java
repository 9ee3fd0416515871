// Stand-in for the JPush SDK: the push switch and the alias. There is no push service: both are
// kept in SharedPreferences, so they survive restarts.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

public class JPushInterface {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
	}

	public static void stopPush(Context context) {
		preferences(context).edit().putBoolean("stopped", true).apply();
	}

	public static void resumePush(Context context) {
		preferences(context).edit().putBoolean("stopped", false).apply();
	}

	public static boolean isPushStopped(Context context) {
		return preferences(context).getBoolean("stopped", false);
	}

	public static void setAlias(Context context, String alias) {
		preferences(context).edit().putString("alias", alias).apply();
	}

	public static String getAlias(Context context) {
		return preferences(context).getString("alias", null);
	}
}
