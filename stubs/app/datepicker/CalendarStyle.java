// A small stand-in for the calendar that the app.datepicker handlers come from.
package app.datepicker;

/**
 * The looks of a plain year, this year and a selected year in the year view.
 */
public class CalendarStyle {
    public final CalendarItemStyle year;
    public final CalendarItemStyle todayYear;
    public final CalendarItemStyle selectedYear;

    public CalendarStyle(CalendarItemStyle year, CalendarItemStyle todayYear, CalendarItemStyle selectedYear) {
        this.year = year;
        this.todayYear = todayYear;
        this.selectedYear = selectedYear;
    }
}
