package com.solmevan.coach.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solmevan.coach.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Month grid for 7 columns: a row of weekday names (disabled, no Day), then whole weeks from Sunday
 * to Saturday. Leading and trailing cells are the neighbouring months' days and can be clicked too.
 */
public class CalendarAdapter extends BaseAdapter {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private Context context;
	/** The caller's Calendar; its YEAR and MONTH pick the month shown. */
	private Calendar cal;
	private List<Day> days = new ArrayList<Day>();

	public CalendarAdapter(Context context, Calendar cal) {
		this.context = context;
		this.cal = cal;
		refreshDays();
	}

	/**
	 * Rebuilds the days for cal's current YEAR and MONTH. The caller calls notifyDataSetChanged.
	 */
	public void refreshDays() {
		days.clear();
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1, 12, 0, 0);
		int lead = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		int weeks = (lead + c.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
		c.add(Calendar.DAY_OF_MONTH, -lead);
		for (int i = 0; i < weeks * 7; i++) {
			days.add(new Day(c));
			c.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	@Override
	public int getCount() {
		return WEEK.length + days.size();
	}

	/** null for the weekday names, which are disabled and never clicked. */
	@Override
	public Day getItem(int position) {
		return position < WEEK.length ? null : days.get(position - WEEK.length);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return position >= WEEK.length;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView != null ? convertView : View.inflate(context, R.layout.calendar_item, null);
		TextView tvtext = (TextView) v.findViewById(R.id.tvtext);
		Day day = getItem(position);
		if (day == null) {
			tvtext.setText(WEEK[position]);
			tvtext.setTextColor(context.getResources().getColor(R.color.black_66));
		} else {
			tvtext.setText(String.valueOf(day.getDay()));
			// Days of the neighbouring months are grey.
			tvtext.setTextColor(context.getResources().getColor(
					day.getMonth() == cal.get(Calendar.MONTH) ? R.color.black_32 : R.color.gray));
		}
		return v;
	}
}
