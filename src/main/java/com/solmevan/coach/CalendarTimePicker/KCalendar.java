package com.solmevan.coach.CalendarTimePicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Month view: a row of weekday names, then 6 weeks of 7 day cells (Sunday first), the neighbouring
 * months' days in grey. Months are 1-based here. A tap on any day cell reports its row, column and
 * "yyyy-MM-dd"; dates marked with setCalendarDayBgColor keep their background across month flips.
 */
public class KCalendar extends LinearLayout {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private static final int ROWS = 6;
	private TextView[][] cells = new TextView[ROWS][7];
	private Map<String, Integer> dayBgColors = new HashMap<String, Integer>();
	private int calendarYear;
	private int calendarMonth;
	private OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;

	public interface OnCalendarClickListener {
		void onCalendarClick(int row, int col, String dateFormat);
	}

	public interface OnCalendarDateChangedListener {
		void onCalendarDateChanged(int year, int month);
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		int cellHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics());
		LinearLayout header = new LinearLayout(context);
		for (String name : WEEK) {
			header.addView(newCell(context, name, cellHeight));
		}
		addView(header);
		for (int row = 0; row < ROWS; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 0; col < 7; col++) {
				TextView cell = newCell(context, "", cellHeight);
				final int r = row;
				final int cl = col;
				cell.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onCalendarClickListener != null) {
							onCalendarClickListener.onCalendarClick(r, cl, (String) v.getTag());
						}
					}
				});
				cells[row][col] = cell;
				line.addView(cell);
			}
			addView(line);
		}
		Calendar now = Calendar.getInstance();
		showCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
	}

	private TextView newCell(Context context, String text, int height) {
		TextView cell = new TextView(context);
		cell.setLayoutParams(new LinearLayout.LayoutParams(0, height, 1));
		cell.setGravity(Gravity.CENTER);
		cell.setText(text);
		return cell;
	}

	/** Zero-padded "yyyy-MM-dd". */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	public int getCalendarMonth() {
		return calendarMonth;
	}

	/** Shows month (1-based) of year and re-applies the marked backgrounds. */
	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1, 12, 0, 0);
		c.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - c.get(Calendar.DAY_OF_WEEK));
		for (int row = 0; row < ROWS; row++) {
			for (int col = 0; col < 7; col++) {
				TextView cell = cells[row][col];
				cell.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
				cell.setTextColor(c.get(Calendar.MONTH) == month - 1 ? Color.BLACK : Color.GRAY);
				cell.setTag(formatDate(c.getTime()));
				c.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		applyBgColors();
	}

	public void setCalendarDayBgColor(String date, int drawableRes) {
		dayBgColors.put(date, drawableRes);
		applyBgColors();
	}

	public void removeAllBgColor() {
		dayBgColors.clear();
		applyBgColors();
	}

	private void applyBgColors() {
		for (TextView[] line : cells) {
			for (TextView cell : line) {
				Integer res = dayBgColors.get(cell.getTag());
				cell.setBackgroundResource(res == null ? 0 : res);
			}
		}
	}

	public void lastMonth() {
		if (calendarMonth == 1) {
			showCalendar(calendarYear - 1, 12);
		} else {
			showCalendar(calendarYear, calendarMonth - 1);
		}
		dateChanged();
	}

	public void nextMonth() {
		if (calendarMonth == 12) {
			showCalendar(calendarYear + 1, 1);
		} else {
			showCalendar(calendarYear, calendarMonth + 1);
		}
		dateChanged();
	}

	private void dateChanged() {
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
		}
	}

	public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
		this.onCalendarClickListener = onCalendarClickListener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener onCalendarDateChangedListener) {
		this.onCalendarDateChangedListener = onCalendarDateChangedListener;
	}
}
