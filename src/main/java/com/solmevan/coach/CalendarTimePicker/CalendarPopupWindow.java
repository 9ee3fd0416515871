/*
 * Shows a full-screen month calendar popup at the bottom of a parent view and keeps one selected
 * day as a dash-separated date string. Construction inflates the layout, opens the calendar on
 * today's month and highlights today. KCalendar then calls back on day clicks and on month
 * changes, the header arrows page through months, and the confirm button closes the popup. The
 * selection lives in date: day clicks overwrite it, getDate reads it, and onConfirmClick lets a
 * subclass block dismissal.
 */
package com.solmevan.coach.CalendarTimePicker;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevan.coach.R;

import java.util.Date;

public class CalendarPopupWindow extends PopupWindow implements KCalendar.OnCalendarClickListener,
		KCalendar.OnCalendarDateChangedListener, View.OnClickListener {
	private View contentView;
	private TextView popupwindow_calendar_month;
	private KCalendar calendar;
	private RelativeLayout popupwindow_calendar_next_month;
	private String currentDate;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Holds the last selected day in KCalendar.formatDate's dash form. It starts as today and
	 * changes only when setDate is called or a day of the shown month is clicked.
	 */
	private String date;

	public CalendarPopupWindow(Context mContext) {
		initDatas(mContext);
	}

	/**
	 * Must run after construction, because construction inflates contentView. The fade-in starts
	 * on the content view before the window is attached.
	 */
	public void show(Context context, View parent) {

		// 设置动画
		contentView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));

		setWidth(LayoutParams.FILL_PARENT);
		setHeight(LayoutParams.FILL_PARENT);

		setBackgroundDrawable(new BitmapDrawable());// 此句必须，否则点击外界没用
		setFocusable(true);// 使PopupWindow可以获取焦点
		setOutsideTouchable(true);// 视图让PopupWindow消失后，将事件传递给视图

		setContentView(contentView);

		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		update();
	}

	private void initDatas(Context context) {
		contentView = View.inflate(context, R.layout.popupwindow_calendar, null);

		popupwindow_calendar_month = (TextView) contentView.findViewById(R.id.popupwindow_calendar_month);
		calendar = (KCalendar) contentView.findViewById(R.id.popupwindow_calendar);
		Button popupwindow_calendar_bt_enter = (Button) contentView.findViewById(R.id.popupwindow_calendar_bt_enter);

		// 获取当前日期
		popupwindow_calendar_month
				.setText(new StringBuilder().append(calendar.getCalendarYear()).append("年")
						.append(calendar.getCalendarMonth()).append("月").toString());
		// This replaces the header text set above from KCalendar's own year and month with
		// today's. The year is the text before the first dash and the month is the text between
		// the first and last dash; it is parsed as an int, so a leading zero drops.
		date = KCalendar.formatDate(new Date());
		// Listeners and buttons are wired only inside this branch, so a null date leaves the popup
		// without any click handling.
		if (date != null) {
			int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
			int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
			currentDate = new StringBuilder().append(years).append("年").append(month).append("月").toString();
			popupwindow_calendar_month.setText(currentDate);
			calendar.showCalendar(years, month);
			calendar.setCalendarDayBgColor(date, R.drawable.calendar_date_focused);//这里设置默认日期选中框
			// 监听所选中的日期
			calendar.setOnCalendarClickListener(this);
			calendar.setOnCalendarDateChangedListener(this);

			RelativeLayout popupwindow_calendar_last_month = (RelativeLayout) contentView
					.findViewById(R.id.popupwindow_calendar_last_month);
			popupwindow_calendar_last_month.setOnClickListener(this);

			popupwindow_calendar_next_month = (RelativeLayout) contentView
					.findViewById(R.id.popupwindow_calendar_next_month);
			popupwindow_calendar_next_month.setOnClickListener(this);

			popupwindow_calendar_bt_enter.setOnClickListener(this);
		}
	}

	/**
	 * Hook for subclasses: returning false keeps the popup open when confirm is pressed. The
	 * default always lets it close.
	 */
	protected boolean onConfirmClick() {
		return true;
	}

	// 点击日历某一天回调
	@Override
	public void onCalendarClick(int row, int col, String dateFormat) {
		// 解析点击日期的月份
		int month = Integer.parseInt(dateFormat.substring(dateFormat.indexOf("-") + 1,
				dateFormat.lastIndexOf("-")));

		// A cell from an adjacent month only pages the calendar and selects nothing. Example: with
		// January shown, a December cell gives 1 - 12 = -11, so lastMonth runs. The next test
		// covers the same year wrap going forward.
		if (calendar.getCalendarMonth() - month == 1//跨年跳转
				|| calendar.getCalendarMonth() - month == -11) {
			calendar.lastMonth();

		} else if (month - calendar.getCalendarMonth() == 1 //跨年跳转
				|| month - calendar.getCalendarMonth() == -11) {
			calendar.nextMonth();

		} else {
			calendar.removeAllBgColor();//清除点击背景
			calendar.setCalendarDayBgColor(dateFormat, R.drawable.calendar_date_focused);//日历点击背景
			// Only a day in the month being shown becomes the selection that getDate returns.
			date = dateFormat;
		}
	}

	// 监听日历切换事件
	@Override
	public void onCalendarDateChanged(int year, int month) {
		String changedDate = new StringBuilder().append(year).append("年")
				.append(month).append("月").toString();
		popupwindow_calendar_month.setText(changedDate);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.popupwindow_calendar_last_month:
			calendar.lastMonth();
			break;
		case R.id.popupwindow_calendar_next_month:
			calendar.nextMonth();
			break;
		case R.id.popupwindow_calendar_bt_enter:
			if (onConfirmClick()) dismiss();
			break;
		}
	}

}
