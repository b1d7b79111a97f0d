/*
 * Static helpers over plain year, month and day ints, with month counted from 1 throughout; the
 * Calendar overload of calculateAge lets the reference day be passed in.
 */
package com.fendetia.superiddemo.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 生日、年龄、星座与授权时间的计算
 */
public class BirthDayCalculator {
	/** 各星座在其月份里的起始日：1月20日起为水瓶座，2月19日起为双鱼座 …… */
	private static final int[] SIGN_START = { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };
	/**
	 * Thirteen entries, with 摩羯座 at both ends, so December from the 22nd reaches index 12 and
	 * wraps back to 摩羯座.
	 */
	private static final String[] SIGNS = { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
			"狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };

	/** "1990-05-07" → {1990, 5, 7} */
	public static int[] parseDate(String date) {
		String[] parts = date.trim().split("-");
		return new int[] { Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]) };
	}

	/** 今天的周岁，month 从 1 起 */
	public static int calculateAge(int year, int month, int day) {
		return calculateAge(Calendar.getInstance(), year, month, day);
	}

	/** 到 today 为止的周岁：生日当天起长一岁，2月29日出生的人在平年3月1日长一岁 */
	static int calculateAge(Calendar today, int year, int month, int day) {
		int m = today.get(Calendar.MONTH) + 1, d = today.get(Calendar.DAY_OF_MONTH);
		int age = today.get(Calendar.YEAR) - year;
		// Born 1990-05-07: on 2015-05-06 the result is 25 - 1 = 24, and on 2015-05-07 it is 25.
		return m < month || (m == month && d < day) ? age - 1 : age;
	}

	/** 月、日所在的星座 */
	public static String getConstellation(int month, int day) {
		// Month 1, day 19: since 19 < 20 the result is SIGNS[0], 摩羯座; day 20 gives SIGNS[1], 水瓶座.
		return SIGNS[day < SIGN_START[month - 1] ? month - 1 : month];
	}

	/** 由周岁推出生年份 */
	public static int yearOfBirth(int age) {
		return Calendar.getInstance().get(Calendar.YEAR) - age;
	}

	/** 以秒计的时间戳 → "2015-08-01 12:30" */
	public static String formatTime(String seconds) {
		// Seconds are multiplied by 1000 into milliseconds and formatted in the device's default
		// time zone.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds.trim()) * 1000));
	}
}
