/*
 * Turns the vibrate switch into a REQUEST_VIBRATE_ON or REQUEST_VIBRATE_OFF command. It stores the
 * new state as VIBRATE_ACTIVATED in the "SMART_NAVIGATION" preferences.
 */
package app.navigation.vibrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

public class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final VibrateHolder host;

    public VibrateToggleListener(VibrateHolder host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SharedPreferences.Editor editor;
        if (isChecked) {
            // Here the command goes out before the preference is written, the reverse of the
            // dock-down listener's order.
            host.sendCommand("REQUEST_VIBRATE_ON");
            editor = host.holderContext.getSharedPreferences(
                    "SMART_NAVIGATION", Context.MODE_PRIVATE
            ).edit();
            editor.putBoolean("VIBRATE_ACTIVATED", true);
        } else {
            host.sendCommand("REQUEST_VIBRATE_OFF");
            editor = host.holderContext.getSharedPreferences(
                    "SMART_NAVIGATION", Context.MODE_PRIVATE
            ).edit();
            editor.putBoolean("VIBRATE_ACTIVATED", false);
        }
        // A single synchronous commit serves both branches and runs after the service has been
        // asked.
        editor.commit();
    }
}
