/*
 * Pairs a dock-down switch with a command sender; holderContext is the same Context the parent
 * keeps for sending.
 */
package app.navigation.dock;

import android.content.Context;

import androidx.appcompat.widget.SwitchCompat;

import app.navigation.command.NavigationCommandSender;

public class DockDownHolder extends NavigationCommandSender {

    public Context holderContext;
    public SwitchCompat toggle;

    public DockDownHolder(Context holderContext, SwitchCompat toggle) {
        super(holderContext);
        this.holderContext = holderContext;
        this.toggle = toggle;
    }
}
