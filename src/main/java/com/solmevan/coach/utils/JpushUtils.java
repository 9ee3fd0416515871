package com.solmevan.coach.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：设置别名，推送按别名送达该教练
 */
public class JpushUtils {
	private Context context;

	public JpushUtils(Context context) {
		this.context = context;
	}

	public void setAlias(String alias) {
		JPushInterface.setAlias(context, alias);
	}
}
