// A small stand-in for the calendar that the app.datepicker handlers come from.
package app.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Days are held as the millis of their midnight in UTC.
 */
public class UtcDates {
    /**
     * A UTC calendar with every field cleared: 1 January 1970, midnight.
     */
    public static Calendar getUtcCalendar() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        return calendar;
    }

    /**
     * Today's local date, at midnight UTC.
     */
    public static Calendar getTodayCalendar() {
        Calendar now = Calendar.getInstance();
        Calendar today = getUtcCalendar();
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return today;
    }
}
