package app.datepicker;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import app.datepicker.MaterialCalendarGridView;

import java.util.Iterator;

/**
 * Handles taps on one month's day grid. Only a tap on a day inside the month that the validator
 * accepts changes the selection. The cast requires the day-click listener to be a
 * MaterialCalendar.d.
 */
public class DateGridClickListener implements AdapterView.OnItemClickListener {
    public final MonthsPagerAdapter parent;
    public final MaterialCalendarGridView grid;

    public DateGridClickListener(MonthsPagerAdapter parent, MaterialCalendarGridView grid) {
        this.parent = parent;
        this.grid = grid;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        int inMonth;
        MonthAdapter adapter = grid.getAdapter();
        // Positions before the first or after the last day are padding cells, so taps on them do
        // nothing.
        if (i >= adapter.firstPositionInMonth() && i <= adapter.lastPositionInMonth()) {
            inMonth = 1;
        } else {
            inMonth = 0;
        }
        if (inMonth != 0) {
            MaterialCalendar.OnDayClickListener dateCallback = parent.onDayClickListener;
            long longValue = grid.getAdapter().getItem(i);
            MaterialCalendar.d dateCallback2 = (MaterialCalendar.d) dateCallback;
            // A rejected date leaves the selection and the listeners untouched.
            if (dateCallback2.this$0.calendarConstraints.validator.isValid(longValue)) {
                dateCallback2.this$0.dateSelector.select(longValue);
                Iterator it = dateCallback2.this$0.selectionListeners.iterator();
                while (it.hasNext()) {
                    ((SelectionListener) it.next()).onSelect(dateCallback2.this$0.dateSelector.getSelection());
                }
                // Redraws happen after every listener has seen the new selection. yearSelector may
                // be null, and is then skipped.
                dateCallback2.this$0.recyclerView.getAdapter().notifyDataSetChanged();
                RecyclerView recyclerView = dateCallback2.this$0.yearSelector;
                if (recyclerView != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }
}
