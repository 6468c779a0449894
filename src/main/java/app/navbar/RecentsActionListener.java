/*
 * Opens the recent apps screen through the accessibility service's global action, then triggers
 * the service's vibration. A failure in either call is printed as a stack trace rather than
 * silently ignored.
 */
package app.navbar;

import android.accessibilityservice.AccessibilityService;
import android.view.View;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

public class RecentsActionListener implements View.OnClickListener{
    public final NavigationService service;

    public RecentsActionListener(NavigationService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        try {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS);
            NavigationService.triggerVibration(service);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
