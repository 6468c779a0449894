package app.navigation.smart;

import app.common.Common;

import android.widget.CompoundButton;

/**
 * Forwards the switch state twice, as a command string and through Common.Utils.setSmartNavigationEnabled.
 */
public class SmartNavListener implements CompoundButton.OnCheckedChangeListener {

    public final SmartNavHolder holder;

    public SmartNavListener(SmartNavHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        if (isChecked) {
            // The command always goes out before Common.Utils.setSmartNavigationEnabled is called, in both branches.
            holder.sendCommand("ENABLE_SMART_NAV");
            Common.Utils.setSmartNavigationEnabled(holder.holderContext, true);

        } else {
            holder.sendCommand("DISABLE_SMART_NAV");
            Common.Utils.setSmartNavigationEnabled(holder.holderContext, false);
        }
    }
}
