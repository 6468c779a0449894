// A small stand-in for the calendar that the app.datepicker handlers come from.
package app.datepicker;

import java.util.Collection;
import java.util.Collections;

/**
 * Keeps one day. Each select replaces it; before the first, nothing is selected.
 */
public class SingleDateSelector implements DateSelector<Long> {
    private Long selection;

    @Override
    public void select(long day) {
        this.selection = day;
    }

    @Override
    public Long getSelection() {
        return this.selection;
    }

    @Override
    public Collection<Long> getSelectedDays() {
        return this.selection == null ? Collections.<Long>emptyList() : Collections.singletonList(this.selection);
    }
}
