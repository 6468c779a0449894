// A small stand-in for the calendar that the app.datepicker handlers come from.
package app.datepicker;

/**
 * Hands each month's day grid the calendar's day-click listener.
 */
public class MonthsPagerAdapter {
    public final MaterialCalendar.OnDayClickListener onDayClickListener;

    public MonthsPagerAdapter(MaterialCalendar.OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }
}
