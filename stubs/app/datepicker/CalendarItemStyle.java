// A small stand-in for the calendar that the app.datepicker handlers come from.
package app.datepicker;

import android.widget.TextView;

/**
 * A text colour and a background colour for one calendar item.
 */
public class CalendarItemStyle {
    public final int textColor;
    public final int backgroundColor;

    public CalendarItemStyle(int textColor, int backgroundColor) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public void styleItem(TextView textView) {
        textView.setTextColor(this.textColor);
        textView.setBackgroundColor(this.backgroundColor);
    }
}
