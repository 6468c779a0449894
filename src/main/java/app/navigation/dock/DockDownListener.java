/*
 * Reacts to the dock-down switch. It saves the new state as DOCK_DOWN_PREFERENCE in the
 * "SMART_NAVIGATION" preferences, then tells NavigationService to show or hide the dock.
 */
package app.navigation.dock;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

public class DockDownListener implements CompoundButton.OnCheckedChangeListener {

    public final DockDownHolder holder;

    public DockDownListener(DockDownHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // Both branches write the same file and key.
            SharedPreferences.Editor dockDownEditor = holder.holderContext.getSharedPreferences(
                    "SMART_NAVIGATION",
                    Context.MODE_PRIVATE).edit();

            dockDownEditor.putBoolean("DOCK_DOWN_PREFERENCE", true);
            dockDownEditor.commit();
            // The command follows the synchronous commit, so the preference already reads true
            // when the service gets SHOW_DOCK_DOWN; the off branch keeps the same order.
            holder.sendCommand("SHOW_DOCK_DOWN");

        }else {
            SharedPreferences.Editor editor = holder.holderContext.getSharedPreferences(
                    "SMART_NAVIGATION",
                    Context.MODE_PRIVATE).edit();
            editor.putBoolean("DOCK_DOWN_PREFERENCE", false);
            editor.commit();
            holder.sendCommand("HIDE_DOCK_DOWN");
        }
    }
}
