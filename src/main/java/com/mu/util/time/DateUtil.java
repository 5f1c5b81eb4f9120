/*
 * Normalizes Date values to the start of their calendar day by round-tripping them through a
 * yyyy-MM-dd string in the default time zone. It also wraps dates as SQL timestamps and computes
 * the current instant shifted back one calendar month.
 */
package com.mu.util.time;

import com.mu.util.log.Log;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {


    /**
     * @param date
     * @return date→yyyy-MM-dd
     */
    public static String getDateStr(Date date){
        // A new formatter is built on each call because SimpleDateFormat keeps mutable parsing
        // state.
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * @param date
     * @return yyyy-MM-dd 00:00:00.0
     */
    public static Date getDayBegin(Date date){
        // Formatting and then parsing the same pattern drops the hours, minutes, seconds and
        // millis, so a value at 15:42:07 on some day comes back as 00:00:00.0 of that day.
        String str=getDateStr(date);
        SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
        Date re=null;
        try {
            re = df.parse(str);
        } catch (Exception e) {
            // If parsing fails, the error is logged and null is returned, so callers must handle a
            // null result.
            Log.error(e);
        }
        return re;
    }

    /**
     * @param date
     * @return yyyy-MM-dd + 1 00:00:00.0
     */
    public static Date getDayEnd(Date date){
        // The day is advanced by another class's nextDay, and the result is then cut back to
        // midnight by getDayBegin.
        return getDayBegin(com.mu.util.DateUtil.nextDay(date));
    }

    /**
     * @param date
     * @return new Timestamp(date.getTime())
     */
    public static Timestamp dateToTS(Date date){
        return new Timestamp(date.getTime());
    }

    /**
     * @return previous month of current time
     */
    public static Date getLastMonth(){
        Calendar c=Calendar.getInstance();
        // Calendar.add clamps the day of the month when the earlier month is shorter, so day 31
        // becomes the last day of a 30-day month, and the time of day is kept.
        c.add(Calendar.MONTH,-1);
        return c.getTime();
    }

}
