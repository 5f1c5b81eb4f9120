/*
 * Pins down DateUtil's conversions between dates and yyyy-MM-dd or yyyy-MM-dd HH:mm:ss text,
 * strict rejection of malformed or impossible dates, day, weekday and month stepping, and day,
 * week and month bounds. One test moves the default zone to Paris to check stepping across
 * daylight-saving changes, restoring it afterwards.
 */
package com.mu.util;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void parsesAndFormats() {
        Date d = DateUtil.toDate("2024-03-05");
        assertEquals("2024-03-05", DateUtil.toDateStr(d));
        assertEquals("", DateUtil.toDateStr(null));
        assertTrue(DateUtil.isValidDateStr("2024-03-05"));
        assertFalse(DateUtil.isValidDateStr("05/03/2024"));
        // Month 13 and day 45 must fail, so parsing is expected to be non-lenient.
        assertFalse(DateUtil.isValidDateStr("2024-13-45"));
        // Trailing characters invalidate the whole string rather than being ignored.
        assertFalse(DateUtil.isValidDateStr("2024-03-05x"));

        Date t = DateUtil.timestampToDate("2024-03-05 13:14:15");
        assertEquals("2024-03-05 13:14:15", DateUtil.dateToTimestamp(t));
        assertEquals("20240305_131415", DateUtil.dateToFileName(t));
        // rtdpTS2Date reads 05-03-24 as 5 March 2024, the same instant as t.
        assertEquals(t, DateUtil.rtdpTS2Date("05-03-24 13:14:15"));

        assertEquals("1999-01-01", DateUtil.toDateStr(DateUtil.getMin()));
        // Mutating the returned Date must not affect later calls, so getMax has to return a fresh
        // object each time.
        DateUtil.getMax().setTime(0);
        assertEquals("2999-01-01", DateUtil.toDateStr(DateUtil.getMax()));
    }

    @Test
    public void emptyOrInvalidStringGivesNull() {
        assertNull(DateUtil.toDate(null));
        assertNull(DateUtil.toDate("  "));
        assertNull(DateUtil.toDate("not a date"));
        // February 30 is rejected rather than rolled over to 1 March.
        assertNull(DateUtil.toDate("2024-02-30"));
        assertNull(DateUtil.timestampToDate("2024-13-05 10:00:00"));
        // A string in the other timestamp layout is rejected.
        assertNull(DateUtil.rtdpTS2Date("2024-03-05 13:14:15"));
        // A date with no time part is not a valid timestamp.
        assertNull(DateUtil.timestampToDate("2024-03-05"));
        assertNull(DateUtil.rtdpTS2Date("bad"));
    }

    @Test
    public void stepsThroughTheCalendar() {
        // 2024-03-08 is a Friday.
        Date fri = DateUtil.toDate("2024-03-08");
        assertEquals("2024-03-09", DateUtil.toDateStr(DateUtil.nextDay(fri)));
        // Three days from Friday is Monday the 11th; nextNDay counts weekend days too.
        assertEquals("2024-03-11", DateUtil.toDateStr(DateUtil.nextNDay(fri, 3)));
        assertNull(DateUtil.nextNDay(null, 3));
        assertEquals("2024-03-07", DateUtil.toDateStr(DateUtil.previousDay(fri)));
        // nextWeekday skips Saturday and Sunday: Friday the 8th goes to Monday the 11th, while
        // Monday the 11th simply goes to Tuesday the 12th.
        assertEquals("2024-03-11", DateUtil.toDateStr(DateUtil.nextWeekday(fri)));
        assertEquals("2024-03-12", DateUtil.toDateStr(DateUtil.nextWeekday(DateUtil.toDate("2024-03-11"))));
        // 2024 is a leap year, so both directions meet at 29 February.
        assertEquals("2024-02-29", DateUtil.nextDayStr("2024-02-28"));
        assertEquals("2024-02-29", DateUtil.previousDayStr("2024-03-01"));
        assertEquals("2025-01-15", DateUtil.nextMonthStr("2024-12-15"));
        // 31 January plus one month clamps to the last day of February, the 29th in 2024.
        assertEquals("2024-02-29", DateUtil.nextMonthStr("2024-01-31"));
    }

    @Test
    public void stepsOverDaylightSavingChanges() {
        // The default zone is saved and restored in finally so later tests keep their own zone.
        TimeZone tz = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        try {
            // In Paris 27 Oct 2024 lasts 25 hours and 31 Mar 2024 lasts 23; stepping by a fixed 24
            // hours would give the 27th and the 30th, so stepping must go by calendar day.
            assertEquals("2024-10-28", DateUtil.nextDayStr("2024-10-27"));
            assertEquals("2024-03-31", DateUtil.previousDayStr("2024-04-01"));
        } finally {
            TimeZone.setDefault(tz);
        }
    }

    @Test
    public void findsPeriodBounds() {
        // 2024-02-07 is a Wednesday.
        Date wed = DateUtil.timestampToDate("2024-02-07 13:14:15");
        assertEquals("2024-02-07 00:00:00", DateUtil.dateToTimestamp(DateUtil.getDayStart(wed)));
        assertEquals("2024-02-07 23:59:59", DateUtil.dateToTimestamp(DateUtil.getDayEnd(wed)));
        // Day end is one millisecond before the next midnight, not just 23:59:59.000.
        assertEquals(DateUtil.toDate("2024-02-08").getTime() - 1, DateUtil.getDayEnd(wed).getTime());
        // Weeks run Monday to Sunday: 5 February to 11 February.
        assertEquals("2024-02-05 00:00:00", DateUtil.dateToTimestamp(DateUtil.getWeekStart(wed)));
        assertEquals("2024-02-11 23:59:59", DateUtil.dateToTimestamp(DateUtil.getWeekEnd(wed)));
        assertEquals("2024-02-01 00:00:00", DateUtil.dateToTimestamp(DateUtil.getMonthStart(wed)));
        // Month end follows the leap year: 29 February 2024.
        assertEquals("2024-02-29 23:59:59", DateUtil.dateToTimestamp(DateUtil.getMonthEnd(wed)));
    }
}
