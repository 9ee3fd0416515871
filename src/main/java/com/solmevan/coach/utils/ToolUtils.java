package com.solmevan.coach.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.solmevan.coach.R;

import java.util.Calendar;
import java.util.Date;

public class ToolUtils {

	/**
	 * 保存融云 token，重启后仍可读取
	 */
	public void setToken(Context context, String token) {
		SharedPreferences sp = context.getSharedPreferences("token",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor et = sp.edit();
		et.putString("Token", token);
		et.commit();
	}

	/**
	 * 读取融云 token，未保存时为 ""
	 */
	public String getToken(Context context) {
		SharedPreferences sp = context.getSharedPreferences("token",
				Context.MODE_PRIVATE);
		return sp.getString("Token", "");
	}

	/**
	 * 日期是星期几
	 */
	public static String getWeekOfDate(Date date) {
		String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 设置文字，数字部分着色，最后一个字（单位）不着色，如 "12人"、"30元"
	 */
	public static void setColorText(TextView textView, String text) {
		SpannableString span = new SpannableString(text);
		span.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.orange_f28)),
				0, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span);
	}
}
