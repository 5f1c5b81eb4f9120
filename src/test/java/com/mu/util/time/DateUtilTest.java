/*
 * Checks com.mu.util.time.DateUtil against the com.mu.util helpers: date strings, day bounds whose
 * end is the next midnight, Timestamp conversion keeping the instant, and getLastMonth falling in
 * the previous calendar month.
 */
package com.mu.util.time;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void dayBoundsTimestampsAndLastMonth() {
        Date d = com.mu.util.DateUtil.timestampToDate("2024-12-31 13:14:15");
        assertEquals("2024-12-31", DateUtil.getDateStr(d));
        assertEquals("2024-12-31 00:00:00", com.mu.util.DateUtil.dateToTimestamp(DateUtil.getDayBegin(d)));
        // Here day end is the following midnight, which crosses into 2025 for 31 December.
        assertEquals("2025-01-01 00:00:00", com.mu.util.DateUtil.dateToTimestamp(DateUtil.getDayEnd(d)));
        assertEquals(d.getTime(), DateUtil.dateToTS(d).getTime());

        // Both calendars read the clock at test time, so only year and month are compared.
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.MONTH, -1);
        Calendar last = Calendar.getInstance();
        last.setTime(DateUtil.getLastMonth());
        assertEquals(expected.get(Calendar.YEAR), last.get(Calendar.YEAR));
        assertEquals(expected.get(Calendar.MONTH), last.get(Calendar.MONTH));
    }
}
