/*
 * Tests BirthDayCalculator. parseDate splits a "yyyy-mm-dd" string into year, month and day.
 * calculateAge counts whole years, either up to today or up to a given Calendar. getConstellation
 * maps a month and day to a sign name.
 */
package com.fendetia.superiddemo.time;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class BirthDayCalculatorTest {
	/**
	 * Callers pass a 1-based month. GregorianCalendar takes a 0-based month, so one is subtracted:
	 * day(2024, 5, 7) is 7 May 2024.
	 */
	private static Calendar day(int year, int month, int day) {
		return new GregorianCalendar(year, month - 1, day);
	}

	@Test
	public void ageCountsWholeYearsFromTheBirthday() {
		int[] born = BirthDayCalculator.parseDate("2000-05-07");
		assertArrayEquals(new int[] { 2000, 5, 7 }, born);
		Calendar now = Calendar.getInstance();
		// This overload measures against today. Calendar.MONTH is 0-based, so one is added to it.
		// A birthday exactly 20 years before today must already count as 20.
		assertEquals(20, BirthDayCalculator.calculateAge(now.get(Calendar.YEAR) - 20, now.get(Calendar.MONTH) + 1,
				now.get(Calendar.DAY_OF_MONTH)));
		assertEquals(24, BirthDayCalculator.calculateAge(day(2024, 5, 7), 2000, 5, 7));
		// The day before the birthday, and any earlier month, still gives the previous age, 23.
		assertEquals(23, BirthDayCalculator.calculateAge(day(2024, 5, 6), 2000, 5, 7));
		assertEquals(23, BirthDayCalculator.calculateAge(day(2024, 4, 30), 2000, 5, 7));
		// born on a leap day: a year older on 1 March in other years
		assertEquals(22, BirthDayCalculator.calculateAge(day(2023, 2, 28), 2000, 2, 29));
		assertEquals(23, BirthDayCalculator.calculateAge(day(2023, 3, 1), 2000, 2, 29));
		// In a leap year the leap-day birthday itself completes the year.
		assertEquals(24, BirthDayCalculator.calculateAge(day(2024, 2, 29), 2000, 2, 29));
	}

	@Test
	public void signsChangeOnTheirFirstDay() {
		// Each pair checks a boundary: the last day of one sign, then the first day of the next.
		assertEquals("摩羯座", BirthDayCalculator.getConstellation(1, 19));
		assertEquals("水瓶座", BirthDayCalculator.getConstellation(1, 20));
		// 29 February is accepted as input and falls in its sign's range.
		assertEquals("双鱼座", BirthDayCalculator.getConstellation(2, 29));
		assertEquals("白羊座", BirthDayCalculator.getConstellation(3, 21));
		assertEquals("天秤座", BirthDayCalculator.getConstellation(10, 23));
		assertEquals("天蝎座", BirthDayCalculator.getConstellation(10, 24));
		assertEquals("射手座", BirthDayCalculator.getConstellation(12, 21));
		assertEquals("摩羯座", BirthDayCalculator.getConstellation(12, 22));
	}
}
