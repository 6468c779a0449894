/*
 * Pairs an optional date in milliseconds with a time zone; EMPTY is built from two nulls.
 */
package app.datepicker;

import java.util.TimeZone;

public class DateSelectionKey {
    public static final DateSelectionKey EMPTY = new DateSelectionKey(null, null);
    public final Long dateMillis = null;
    public final TimeZone timeZone = null;

    public DateSelectionKey(Long dateMillis, TimeZone timeZone) {
    }
}
