// A small stand-in for the calendar that the app.datepicker handlers come from.
package app.datepicker;

import java.util.Calendar;

/**
 * A year and a zero-based month, ordered by year, then month.
 */
public class Month implements Comparable<Month> {
    public final int year;
    public final int month;

    public Month(Calendar calendar) {
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
    }

    @Override
    public int compareTo(Month other) {
        if (this.year != other.year) {
            return Integer.compare(this.year, other.year);
        }
        return Integer.compare(this.month, other.month);
    }
}
