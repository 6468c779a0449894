// A small stand-in for the calendar that the app.datepicker handlers come from.
package app.datepicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * One month's day grid, six weeks of seven cells. Cells before the 1st and after the last day are
 * padding.
 */
public class MonthAdapter extends BaseAdapter {
    public static final int CELLS = 6 * 7;
    public final Month month;

    public MonthAdapter(Month month) {
        this.month = month;
    }

    private Calendar firstOfMonth() {
        Calendar calendar = UtcDates.getUtcCalendar();
        calendar.set(this.month.year, this.month.month, 1);
        return calendar;
    }

    /**
     * The cell of the 1st: how many days it lies after the start of its week.
     */
    public int firstPositionInMonth() {
        Calendar calendar = firstOfMonth();
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek();
        return offset < 0 ? offset + 7 : offset;
    }

    public int lastPositionInMonth() {
        return firstPositionInMonth() + firstOfMonth().getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
    }

    @Override
    public int getCount() {
        return CELLS;
    }

    /**
     * The UTC midnight millis of the day in cell i, or null for a padding cell.
     */
    @Override
    public Long getItem(int i) {
        if (i < firstPositionInMonth() || i > lastPositionInMonth()) {
            return null;
        }
        Calendar calendar = firstOfMonth();
        calendar.set(Calendar.DAY_OF_MONTH, i - firstPositionInMonth() + 1);
        return calendar.getTimeInMillis();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = view instanceof TextView ? (TextView) view : new TextView(viewGroup.getContext());
        Long day = getItem(i);
        textView.setText(day == null ? "" : String.valueOf(i - firstPositionInMonth() + 1));
        return textView;
    }
}
