/*
 * Starts NavigationService with a single command string in the QUICK_BUTTONS_REQUEST extra.
 */
package app.navigation.command;

import android.content.Context;
import android.content.Intent;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

public class NavigationCommandSender {

    public Context context;

    public NavigationCommandSender(Context context) {
        this.context = context;
    }

    /**
     * The intent targets the service through the application context, but startService is called
     * on the stored context.
     */
    public void sendCommand(String command) {
        Intent intent = new Intent(context.getApplicationContext(),
                NavigationService.class);
        intent.putExtra("QUICK_BUTTONS_REQUEST", command);
        context.startService(intent);
    }
}
