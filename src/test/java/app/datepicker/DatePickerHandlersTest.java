/*
 * Robolectric tests for the click handling of a MaterialCalendar built by hand: its constraints
 * run from March two years ago to June next year, its current month is August of this year, and it
 * uses a single-date selector. The tests check the year rows' text, description and colours, the
 * clamping of year taps to the constraints, and the order in which a day tap notifies listeners
 * and refreshes adapters. They also check that padding cells and refused days change nothing.
 * Every year is relative to the current year, so the results do not depend on when the tests run.
 */
package app.datepicker;

import static java.util.Calendar.MAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatePickerHandlersTest {
    private final int now = Calendar.getInstance().get(Calendar.YEAR);
    private final CalendarItemStyle plain = new CalendarItemStyle(Color.BLACK, Color.WHITE);
    private final CalendarItemStyle today = new CalendarItemStyle(Color.BLUE, Color.YELLOW);
    private final CalendarItemStyle chosen = new CalendarItemStyle(Color.WHITE, Color.RED);
    private final MaterialCalendar<Long> cal = new MaterialCalendar<>();
    private final YearAdapter years = new YearAdapter(cal);
    private RecyclerView list;

    @Before
    public void setUp() {
        var context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // From now-2 to now+1 is four years, which gives the item count of 4 checked in the first
        // test.
        Month start = month(now - 2, Calendar.MARCH);
        Month end = month(now + 1, Calendar.JUNE);
        cal.calendarConstraints = new CalendarConstraints(start, end, new CalendarConstraints.RangeValidator(start, end));
        cal.dateSelector = new SingleDateSelector();
        cal.current = month(now, Calendar.AUGUST);
        cal.calendarStyle = new CalendarStyle(plain, today, chosen);
        list = new RecyclerView(context);
        list.setLayoutManager(new GridLayoutManager(context, 3));
        list.setAdapter(years);
        cal.yearSelector = list;
        cal.recyclerView = new RecyclerView(context);
        // The day list gets its own adapter, separate from the year list, so the observers in
        // listen() can tell a day refresh from a year refresh.
        cal.recyclerView.setAdapter(new YearAdapter(cal));
    }

    private static Calendar utc(int year, int month, int day) {
        Calendar c = UtcDates.getUtcCalendar();
        // Month is a zero-based Calendar constant such as MAY, and set overwrites only year, month
        // and day.
        c.set(year, month, day);
        return c;
    }

    private static Month month(int year, int month) {
        return new Month(utc(year, month, 1));
    }

    private TextView row(int year) {
        var holder = years.onCreateViewHolder(list, 0);
        // Maps a year to its adapter position, e.g. now-2 to 0 and now+1 to 3, because the first
        // row is the first constraint year.
        years.onBindViewHolder(holder, year - now + 2);
        return (TextView) holder.itemView;
    }

    private static void assertStyle(CalendarItemStyle style, TextView view) {
        assertEquals(style.textColor, view.getCurrentTextColor());
        // Expects a plain ColorDrawable background; any other drawable fails the cast.
        assertEquals(style.backgroundColor, ((ColorDrawable) view.getBackground()).getColor());
    }

    private MaterialCalendarGridView grid(Month month) {
        var grid = new MaterialCalendarGridView(list.getContext());
        grid.setAdapter(new MonthAdapter(month));
        // A grid click goes through DateGridClickListener and MonthsPagerAdapter to the calendar's
        // DayClickHandler, the same path the real grid uses.
        grid.setOnItemClickListener(new DateGridClickListener(new MonthsPagerAdapter(new MaterialCalendar.DayClickHandler(cal)), grid));
        return grid;
    }

    private List<String> listen() {
        List<String> heard = new ArrayList<>();
        // Two listeners with prefixes, so the order of entries in heard shows the order in which
        // they were notified.
        for (String name : new String[] {"a ", "b "}) {
            cal.selectionListeners.add(new SelectionListener<Long>() {
                @Override
                public void onSelect(Long day) {
                    heard.add(name + day);
                }
            });
        }
        // Records "days" or "years" each time that adapter reports a full data change.
        for (RecyclerView view : new RecyclerView[] {cal.recyclerView, list}) {
            view.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    heard.add(view == list ? "years" : "days");
                }
            });
        }
        return heard;
    }

    @Test
    public void yearRowsShowEachYearStyledSelectedFirst() {
        cal.dateSelector.select(utc(now - 1, MAY, 4).getTimeInMillis());
        assertEquals(4, years.getItemCount());
        // With May 4 of last year selected, last year's row uses the chosen style, this year's
        // uses the today style, and the rest are plain.
        CalendarItemStyle[] styles = {plain, chosen, today, plain};
        for (int i = 0; i < 4; i++) {
            TextView view = row(now - 2 + i);
            assertEquals(String.valueOf(now - 2 + i), view.getText().toString());
            assertEquals("Navigate to year " + (now - 2 + i), view.getContentDescription().toString());
            assertStyle(styles[i], view);
        }

        // Selecting this year makes its row chosen rather than today, so the chosen style wins,
        // and last year goes back to plain.
        cal.dateSelector.select(utc(now, Calendar.JANUARY, 1).getTimeInMillis());
        assertStyle(chosen, row(now));
        assertStyle(plain, row(now - 1));
    }

    @Test
    public void yearTapMovesToThatYearInsideConstraintsAndShowsDays() {
        // The tap keeps the month (August) and changes only the year, then hides the year list.
        row(now - 1).performClick();
        assertEquals(now - 1, cal.current.year);
        assertEquals(Calendar.AUGUST, cal.current.month);
        assertEquals(View.GONE, list.getVisibility());

        cal.current = month(now, Calendar.JANUARY);
        // January two years ago lies before the March start, so current becomes the start month
        // object itself, not a copy.
        row(now - 2).performClick();
        assertSame(cal.calendarConstraints.start, cal.current);
        cal.current = month(now, Calendar.DECEMBER);
        // December next year lies after the June end, so current is clamped to the end object.
        row(now + 1).performClick();
        assertSame(cal.calendarConstraints.end, cal.current);
    }

    @Test
    public void acceptedDayTapSelectsTellsListenersThenRefreshes() {
        List<String> heard = listen();
        var may = grid(month(now, MAY));
        may.performItemClick(null, may.getAdapter().firstPositionInMonth(), 0);
        long first = utc(now, MAY, 1).getTimeInMillis();
        assertEquals(Long.valueOf(first), cal.dateSelector.getSelection());
        // Both selection listeners run, in the order they were added, before the day adapter and
        // then the year adapter refresh.
        assertEquals(List.of("a " + first, "b " + first, "days", "years"), heard);

        heard.clear();
        // With no year selector, only the day list is refreshed and nothing fails.
        cal.yearSelector = null;
        may.performItemClick(null, may.getAdapter().lastPositionInMonth(), 0);
        long last = utc(now, MAY, 31).getTimeInMillis();
        assertEquals(Long.valueOf(last), cal.dateSelector.getSelection());
        assertEquals(List.of("a " + last, "b " + last, "days"), heard);
    }

    @Test
    public void paddingOrRefusedDayTapChangesNothing() {
        long tenth = utc(now, MAY, 10).getTimeInMillis();
        cal.dateSelector.select(tenth);
        List<String> heard = listen();
        var may = grid(month(now, MAY));
        // The positions just before day 1 and just after the last day are padding cells.
        may.performItemClick(null, may.getAdapter().firstPositionInMonth() - 1, 0);
        may.performItemClick(null, may.getAdapter().lastPositionInMonth() + 1, 0);
        var february = grid(month(now - 2, Calendar.FEBRUARY));
        // February 5 two years ago is before the March start, so the validator refuses it.
        february.performItemClick(null, february.getAdapter().firstPositionInMonth() + 4, 0);
        assertEquals(Long.valueOf(tenth), cal.dateSelector.getSelection());
        assertTrue(heard.isEmpty());
    }
}
