// A small stand-in for the calendar that the app.datepicker handlers come from.
package app.datepicker;

import java.util.Calendar;

/**
 * The months the calendar may show, from start to end, and the rule for which days may be picked.
 */
public class CalendarConstraints {
    public final Month start;
    public final Month end;
    public final int yearSpan;
    public final DateValidator validator;

    public CalendarConstraints(Month start, Month end, DateValidator validator) {
        this.start = start;
        this.end = end;
        this.yearSpan = end.year - start.year + 1;
        this.validator = validator;
    }

    public interface DateValidator {
        boolean isValid(long date);
    }

    /**
     * Accepts a day whose month lies from start to end, both included, and refuses the rest.
     */
    public static class RangeValidator implements DateValidator {
        public final Month start;
        public final Month end;

        public RangeValidator(Month start, Month end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public boolean isValid(long date) {
            Calendar calendar = UtcDates.getUtcCalendar();
            calendar.setTimeInMillis(date);
            Month month = new Month(calendar);
            return month.compareTo(this.start) >= 0 && month.compareTo(this.end) <= 0;
        }
    }
}
