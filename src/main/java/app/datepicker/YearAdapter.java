/*
 * Shows one row per year in the constraints' year span, counting from the start month's year. Each
 * bound row gets the year as text and a formatted content description. Its style depends on
 * today's year and on the selector's selected days. Each row also gets a YearClickListener for its
 * year.
 */
package app.datepicker;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class YearAdapter extends RecyclerView.Adapter {
    public final MaterialCalendar<?> calendar;

    @Override
    public int getItemCount() {
        return this.calendar.calendarConstraints.yearSpan;
    }

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;

        public YearViewHolder(TextView textView) {
            super(textView);
            this.yearText = textView;
        }
    }

    public YearAdapter(MaterialCalendar<?> materialCalendar) {
        this.calendar = materialCalendar;
    }

    /**
     * Inverse of the position mapping in onBindViewHolder. With start year 1990, year 1995 gives
     * index 5, and years before the start give negative indexes.
     */
    public int yearIndexOf(int year) {
        return year - this.calendar.calendarConstraints.start.year;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new YearViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_year, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        YearViewHolder yearViewHolder = (YearViewHolder) viewHolder;
        int year = this.calendar.calendarConstraints.start.year + position;
        String string = yearViewHolder.yearText.getContext().getString(R.string.mtrl_picker_navigate_to_year_description);
        // Locale.getDefault() makes the digits follow the user's locale.
        yearViewHolder.yearText.setText(String.format(Locale.getDefault(), "%d", year));
        yearViewHolder.yearText.setContentDescription(String.format(string, year));
        CalendarStyle calendarStyle = this.calendar.calendarStyle;
        // The today calendar is reused as scratch space to read the year of each selected day.
        Calendar yearCalendar = UtcDates.getTodayCalendar();
        CalendarItemStyle itemStyle = yearCalendar.get(Calendar.YEAR) == year ? calendarStyle.todayYear : calendarStyle.year;
        Iterator<Long> it = this.calendar.dateSelector.getSelectedDays().iterator();
        while (it.hasNext()) {
            yearCalendar.setTimeInMillis(it.next());
            // This check runs after the today check, so a selected day in this year overrides the
            // today style.
            if (yearCalendar.get(Calendar.YEAR) == year) {
                itemStyle = calendarStyle.selectedYear;
            }
        }
        itemStyle.styleItem(yearViewHolder.yearText);
        // A new listener is made at each bind so it carries the year of the position being bound,
        // not one from a recycled row.
        yearViewHolder.yearText.setOnClickListener(new YearClickListener(this, year));
    }
}
