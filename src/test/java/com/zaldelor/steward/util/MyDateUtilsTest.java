/*
 * Pins MyDateUtils formatting and calendar stepping using fixed dates built by day(), which sets
 * 08:05 with nothing else carried from the current time. The tests cover leap-day formatting, a
 * run of consecutive days starting today, day and month steps across month and year ends, and age
 * on the birthday itself. Months are passed as zero-based Calendar constants.
 */
package com.zaldelor.steward.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** Date rules of the order screens (service-day picker) and the earnings day/month paging. */
public class MyDateUtilsTest {

    private static Calendar day(int year, int month, int date) {
        Calendar c = Calendar.getInstance();
        // Clears the fields getInstance filled from the current time, including seconds and
        // milliseconds, so getTimeInMillis is the same on every run.
        c.clear();
        c.set(year, month, date, 8, 5);
        return c;
    }

    @Test
    public void timestampsAreFormatted() {
        long time = day(2020, Calendar.FEBRUARY, 29).getTimeInMillis();
        assertEquals("2020-02-29 08:05", MyDateUtils.formatDataTime(time));
        assertEquals("02-29 08:05", MyDateUtils.formatNoYeanTimes(time));
        assertEquals("2020-02-29", MyDateUtils.formatDate(time));
        // formatDateCustom takes the milliseconds as a string together with its own pattern.
        assertEquals("2020年02月29日", MyDateUtils.formatDateCustom(String.valueOf(time), "yyyy年MM月dd日"));
    }

    @Test
    public void serviceDaysStartTodayAndFollowEachOther() {
        // Expects 15 entries, the first being today and each next one a day later, compared
        // against a calendar that the test steps itself.
        ArrayList<String> days = MyDateUtils.resultCountDay(15);
        assertEquals(15, days.size());
        Calendar expected = Calendar.getInstance();
        for (String d : days) {
            assertEquals(MyDateUtils.formatDate(expected.getTime()), d);
            expected.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Test
    public void dayAndMonthStepsCrossBoundaries() {
        Calendar march1 = day(2020, Calendar.MARCH, 1);
        // 2020 is a leap year, so one day back from March 1 lands on February 29.
        assertEquals("2020-02-29", MyDateUtils.formatDate(MyDateUtils.getBeforeDay(march1).getTime()));
        assertEquals("2020-03-02", MyDateUtils.formatDate(MyDateUtils.getAfterDay(march1).getTime()));
        assertEquals("2020-01-01", MyDateUtils.formatDate(MyDateUtils.getAfterDay(day(2019, Calendar.DECEMBER, 31)).getTime()));
        // A month step keeps the day where it can and clamps it to the month's end otherwise.
        assertEquals("2020-02-29", MyDateUtils.formatDate(MyDateUtils.getAfterMonth(day(2020, Calendar.JANUARY, 31)).getTime()));
        // One month back from January 1 crosses into the previous year, giving 2019-12-01.
        assertEquals("2019-12-01", MyDateUtils.formatDate(MyDateUtils.getBeforeMouth(day(2020, Calendar.JANUARY, 1)).getTime()));
        // The given calendar is left as it was.
        assertEquals("2020-03-01", MyDateUtils.formatDate(march1.getTime()));
    }

    @Test
    public void ageTurnsOnTheBirthdayWhateverTheBirthYearsLeapDay() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Picks a birth year whose leap status differs from this year's; after February the same
        // month and day then fall on a different day of the year, for example March 5 is day 65 in
        // 2000 but day 64 in 2023, so an age worked out from the day of the year would be one
        // short on the birthday.
        int birthYear = new GregorianCalendar().isLeapYear(year) ? 2001 : 2000;
        Calendar birth = day(birthYear, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertEquals(year - birthYear, MyDateUtils.getAge(birth.getTime()));
    }
}
