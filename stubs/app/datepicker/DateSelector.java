// A small stand-in for the calendar that the app.datepicker handlers come from.
package app.datepicker;

import java.util.Collection;

/**
 * Keeps the picked days, as UTC midnight millis, and gives them back as a selection of type S.
 */
public interface DateSelector<S> {
    void select(long day);

    S getSelection();

    Collection<Long> getSelectedDays();
}
