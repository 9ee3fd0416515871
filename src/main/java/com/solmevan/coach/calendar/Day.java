package com.solmevan.coach.calendar;

import android.text.format.Time;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * One cell of the month grid. month is 0-based like Calendar.MONTH; startDay is the Julian day
 * number, computed the way PlanFragment computes todayInt.
 */
public class Day {
	private int year;
	private int month;
	private int day;
	private int startDay;

	/**
	 * c should stand at local noon of the day, so a DST change cannot move it to another day.
	 */
	public Day(Calendar c) {
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		long millis = c.getTimeInMillis();
		startDay = Time.getJulianDay(millis,
				TimeUnit.MILLISECONDS.toSeconds(TimeZone.getDefault().getOffset(millis)));
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	public int getStartDay() {
		return startDay;
	}
}
