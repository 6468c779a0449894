package app.navigation.smart;

import a.b.k.k;

import android.widget.CompoundButton;

/**
 * Forwards the switch state twice, as a command string and through k.i.o.
 */
public class SmartNavListener implements CompoundButton.OnCheckedChangeListener {

    public final SmartNavHolder holder;

    public SmartNavListener(SmartNavHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (isChecked) {
            // The command always goes out before k.i.o is called, in both branches.
            holder.sendCommand("ENABLE_SMART_NAV");
            k.i.o(holder.holderContext, true);

        } else {
            holder.sendCommand("DISABLE_SMART_NAV");
            k.i.o(holder.holderContext, false);
        }
    }
}
