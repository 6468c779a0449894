/*
 * Pairs a vibrate switch with a command sender; holderContext is the same Context the parent keeps
 * for sending.
 */
package app.navigation.vibrate;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import app.navigation.command.NavigationCommandSender;

public class VibrateHolder extends NavigationCommandSender {

    public Context holderContext;
    public SwitchCompat toggle;

    public VibrateHolder(Context holderContext, SwitchCompat toggle) {
        super(holderContext);
        this.holderContext = holderContext;
        this.toggle = toggle;
    }
}
