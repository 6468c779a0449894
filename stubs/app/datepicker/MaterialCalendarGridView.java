// A small stand-in for the calendar that the app.datepicker handlers come from.
package app.datepicker;

import android.content.Context;
import android.widget.GridView;

/**
 * A month's day grid, seven columns wide, fed by a MonthAdapter.
 */
public class MaterialCalendarGridView extends GridView {
    public MaterialCalendarGridView(Context context) {
        super(context);
        setNumColumns(7);
    }

    @Override
    public MonthAdapter getAdapter() {
        return (MonthAdapter) super.getAdapter();
    }
}
