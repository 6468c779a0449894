/*
 * Moves the calendar to the tapped year while keeping the month it currently shows. The result is
 * clamped into the constraints' start..end range, and the view then switches back to days.
 */
package app.datepicker;

import android.view.View;

import java.util.Calendar;

public class YearClickListener implements View.OnClickListener {
    public final YearAdapter yearAdapter;
    public final int year;

    public YearClickListener(YearAdapter yearAdapter, int year) {
        this.yearAdapter = yearAdapter;
        this.year = year;
    }

    @Override
    public void onClick(View view) {
        int monthIndex = this.yearAdapter.calendar.current.month;
        Calendar calendar = UtcDates.getUtcCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthIndex);
        Month month = new Month(calendar);
        CalendarConstraints calendarConstraints = this.yearAdapter.calendar.calendarConstraints;
        // For example, if the constraints end in March of the tapped year and the current month is
        // June, the month is clamped to end. Likewise, any month before start becomes start.
        if (month.compareTo(calendarConstraints.start) < 0) {
            month = calendarConstraints.start;
        } else if (month.compareTo(calendarConstraints.end) > 0) {
            month = calendarConstraints.end;
        }
        this.yearAdapter.calendar.setCurrentMonth(month);
        this.yearAdapter.calendar.setSelector(MaterialCalendar.CalendarSelector.DAY);
    }
}
