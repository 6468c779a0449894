/*
 * Turns a tap in a month grid into a date selection. The grid's MonthAdapter maps the tapped
 * position to a day. The pager adapter's day-click handler then supplies the owning calendar,
 * whose validator, date selector, selection listeners and adapters are used in that order.
 */
package app.datepicker;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

/**
 * Handles taps on one month's day grid. Only a tap on a day inside the month that the validator
 * accepts changes the selection. The cast requires the day-click listener to be a
 * MaterialCalendar.DayClickHandler.
 */
public class DateGridClickListener implements AdapterView.OnItemClickListener {
    public final MonthsPagerAdapter parent;
    public final MaterialCalendarGridView grid;

    public DateGridClickListener(MonthsPagerAdapter parent, MaterialCalendarGridView grid) {
        this.parent = parent;
        this.grid = grid;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        MonthAdapter adapter = grid.getAdapter();
        if (position >= adapter.firstPositionInMonth() && position <= adapter.lastPositionInMonth()) {
            long day = adapter.getItem(position);
            MaterialCalendar.DayClickHandler dayClickHandler = (MaterialCalendar.DayClickHandler) parent.onDayClickListener;
            if (dayClickHandler.calendar.calendarConstraints.validator.isValid(day)) {
                dayClickHandler.calendar.dateSelector.select(day);
                // Listeners run only after select(), so each one receives the updated selection
                // rather than the old one.
                Iterator it = dayClickHandler.calendar.selectionListeners.iterator();
                while (it.hasNext()) {
                    ((SelectionListener) it.next()).onSelect(dayClickHandler.calendar.dateSelector.getSelection());
                }
                // The month list is refreshed, and the year list too when it exists, so that every
                // cell redraws with the new selection styling.
                dayClickHandler.calendar.recyclerView.getAdapter().notifyDataSetChanged();
                RecyclerView recyclerView = dayClickHandler.calendar.yearSelector;
                if (recyclerView != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
