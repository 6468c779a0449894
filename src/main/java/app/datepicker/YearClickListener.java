package app.datepicker;

import android.view.View;

import java.util.Calendar;

/**
 * Moves the calendar to the tapped year, keeps the current month index, then returns to day view.
 */
public class YearClickListener implements View.OnClickListener {
    public final YearAdapter yearAdapter;
    public final int year;

    public YearClickListener(YearAdapter yearAdapter, int i) {
        this.yearAdapter = yearAdapter;
        this.year = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int year = this.year;
        int monthIndex = this.yearAdapter.calendar.current.month;
        Calendar calendar = UtcDates.getUtcCalendar();
        // Calendar field 1 is YEAR and field 2 is MONTH, which is zero-based.
        calendar.set(1, year);
        calendar.set(2, monthIndex);
        Month month = new Month(calendar);
        CalendarConstraints calendarConstraints = this.yearAdapter.calendar.calendarConstraints;
        // Clamps the month into the allowed range. A year before the start lands on the start
        // month, and one after the end lands on the end month.
        if (month.compareTo(calendarConstraints.start) < 0) {
            month = calendarConstraints.start;
        } else if (month.compareTo(calendarConstraints.end) > 0) {
            month = calendarConstraints.end;
        }
        this.yearAdapter.calendar.setCurrentMonth(month);
        this.yearAdapter.calendar.setSelector(MaterialCalendar.CalendarSelector.DAY);
    }
}
