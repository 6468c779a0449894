/*
 * Pairs a smart-navigation switch with a command sender; holderContext is the same Context the
 * parent keeps for sending.
 */
package app.navigation.smart;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import app.navigation.command.NavigationCommandSender;

public class SmartNavHolder extends NavigationCommandSender {

    public Context holderContext;
    public SwitchCompat toggle;

    public SmartNavHolder(Context holderContext, SwitchCompat toggle) {
        super(holderContext);
        this.holderContext = holderContext;
        this.toggle = toggle;
    }
}
