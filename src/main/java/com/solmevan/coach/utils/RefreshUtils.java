/*
 * Stores and reads one int under the key isRefresh in the private refresh preferences file.
 * getRefresh returns -1 when nothing has been stored yet. setRefresh writes with commit, which
 * blocks until the value is written.
 */
package com.solmevan.coach.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class RefreshUtils {
	/**
	 * 获取刷新状态
	 * 
	 * @param context
	 * @return
	 */
	public static int getRefresh(Context context) {
		SharedPreferences sp = context.getSharedPreferences("refresh",
				Context.MODE_PRIVATE);
		return sp.getInt("isRefresh", -1);
	}

	/**
	 * 设置刷新状态
	 * 
	 * @param context
	 * @param refresh
	 */
	public static void setRefresh(Context context, int refresh) {
		SharedPreferences sp = context.getSharedPreferences("refresh",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putInt("isRefresh", refresh);
		et.commit();
	}
}
