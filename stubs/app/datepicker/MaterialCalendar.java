// A small stand-in for the calendar that the app.datepicker handlers come from.
package app.datepicker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds what the handlers read and change: the constraints, the selection, the shown month, the
 * styles, and the day view (recyclerView) and year view (yearSelector).
 */
public class MaterialCalendar<S> extends SelectorFragment<S> {
    public CalendarConstraints calendarConstraints;
    public DateSelector<S> dateSelector;
    public Month current;
    public CalendarStyle calendarStyle;
    public RecyclerView recyclerView;
    public RecyclerView yearSelector;

    public enum CalendarSelector {
        DAY,
        YEAR
    }

    public interface OnDayClickListener {
    }

    /**
     * The day-click listener of one calendar, which the day grid's handler casts to.
     */
    public static class DayClickHandler implements OnDayClickListener {
        public final MaterialCalendar<?> calendar;

        public DayClickHandler(MaterialCalendar<?> materialCalendar) {
            this.calendar = materialCalendar;
        }
    }

    public void setCurrentMonth(Month month) {
        this.current = month;
    }

    /**
     * DAY shows the day view and hides the year view, YEAR the reverse.
     */
    public void setSelector(CalendarSelector calendarSelector) {
        boolean year = calendarSelector == CalendarSelector.YEAR;
        this.recyclerView.setVisibility(year ? View.GONE : View.VISIBLE);
        if (this.yearSelector != null) {
            this.yearSelector.setVisibility(year ? View.VISIBLE : View.GONE);
        }
    }
}
