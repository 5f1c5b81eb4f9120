/*
 * Date helpers built on SimpleDateFormat and Calendar in the default time zone. They parse and
 * format day strings, timestamps and file-name stamps, and step by days, weekdays and months. They
 * also find the start and end of a day, week or month. Day-boundary methods funnel through
 * getDayStart, and string steppers go through toDate and toDateStr. Parse failures are logged and
 * yield null, and formatters are created per call rather than shared.
 */
package com.mu.util;

import com.mu.util.log.Log;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Fixed lower and upper bounds parsed once at class load. The getters hand out copies so
     * callers cannot change the shared instances.
     */
    private static Date min, max;
    static {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            min = sf.parse("1999-01-01");
            max = sf.parse("2999-01-01");
        } catch (Exception e) {
            Log.error(e);
        }
    }

    public static Date getMin() {
        return new Date(min.getTime());
    }

    public static Date getMax() {
        return new Date(max.getTime());
    }

    public static String toDateStr(Date date) {
        if(date == null) return "";
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        return sf.format(date);
    }

    public static Date toDate(String dateStr) {
        Date re = null;
        // Returns null for empty input, and also for unparseable input after logging the error.
        // Non-lenient parsing rejects values such as month 13 or day 32 instead of rolling them
        // over.
        if(StringUtil.isEmpty(dateStr)) return null;
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            sf.setLenient(false);
            re = sf.parse(dateStr);
        } catch (Exception e) {
            Log.error(e);
        }
        return re;
    }

    public static boolean isValidDateStr(String dateStr) {
        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            sf.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            // The ParsePosition form of parse does not throw on bad text. The index check rejects
            // trailing characters after a valid day. Null input falls into the catch and gives
            // false.
            return sf.parse(dateStr, pos) != null && pos.getIndex() == dateStr.length();
        } catch (Exception e) {
            return false;
        }
    }

    public static Date nextWeekday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(nextDay(date));
        // Starts from the following day and skips Saturday and Sunday, so a Friday or Saturday
        // both lead to Monday.
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.setTime(nextDay(c.getTime()));
        }
        return c.getTime();
    }

    public static Date nextDay(Date date) {
        return nextNDay(date, 1);
    }

    public static Date nextNDay(Date date, int n) {
        if(date == null) return null;
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar.add carries across month and year ends, and a negative n moves backwards. A
        // null date gives null.
        c.add(Calendar.DATE, n);
        return c.getTime();
    }

    public static Date previousDay(Date date) {
        return nextNDay(date, -1);
    }

    public static String nextDayStr(String date) {
        // An invalid string becomes null here, nextDay passes null through, and toDateStr turns it
        // into an empty string.
        Date now = toDate(date);
        Date next = DateUtil.nextDay(now);
        return DateUtil.toDateStr(next);
    }

    public static String previousDayStr(String date) {
        Date now = toDate(date);
        Date next = DateUtil.previousDay(now);
        return DateUtil.toDateStr(next);
    }

    public static String nextMonthStr(String date) {
        Date now = toDate(date);
        if(now == null) return "";
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        // Adding a month clamps to the target month's length, e.g. day 31 before a 30-day month
        // becomes day 30.
        c.add(Calendar.MONTH, 1);
        Date next = c.getTime();
        return DateUtil.toDateStr(next);
    }

    public static Date timestampToDate(String timestamp) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sf.setLenient(false);
        Date re = null;
        try {
            re = sf.parse(timestamp);
        } catch (Exception e) {
            Log.error(e);
        }
        return re;
    }

    public static Date rtdpTS2Date(String timestamp) {
        // With a two-digit year, SimpleDateFormat places the century within a window of 80 years
        // before to 20 years after the present.
        SimpleDateFormat sf = new SimpleDateFormat("dd-MM-yy HH:mm:ss");
        sf.setLenient(false);
        Date re = null;
        try {
            re = sf.parse(timestamp);
        } catch (Exception e) {
            Log.error(e);
        }
        return re;
    }

    public static String dateToTimestamp(Date date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String re = null;
        try {
            re = sf.format(date);
        } catch (Exception e) {
            Log.error(e);
        }
        return re;
    }

    public static String dateToFileName(Date date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String re = null;
        try {
            re = sf.format(date);
        } catch (Exception e) {
            Log.error(e);
        }
        return re;
    }

    public static Date getWeekStart(Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        while(c.get(Calendar.DAY_OF_WEEK)!=Calendar.MONDAY) c.add(Calendar.DAY_OF_WEEK, -1);
        return getDayStart(c.getTime());
    }

    public static Date getWeekEnd(Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        while(c.get(Calendar.DAY_OF_WEEK)!=Calendar.SUNDAY) c.add(Calendar.DAY_OF_WEEK, 1);
        return getDayEnd(c.getTime());
    }

    public static Date getMonthStart(Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        c.set(Calendar.DAY_OF_MONTH,1);
        return getDayStart(c.getTime());
    }

    public static Date getMonthEnd(Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        // getActualMaximum gives this month's real length, including a leap-year February.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return getDayEnd(c.getTime());
    }

    public static Date getDayStart(Date day) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            String s = sf.format(day);
            // Formatting to the day and parsing back drops the time of day, giving local midnight.
            return sf.parse(s);
        } catch (Exception e) {
            Log.error(e);
            return null;
        }
    }

    public static Date getDayEnd(Date day) {
        Date next = getDayStart(nextDay(day));
        // One millisecond before the next day's midnight, i.e. 23:59:59.999 of the same day.
        return new Date(next.getTime() - 1);
    }
}
