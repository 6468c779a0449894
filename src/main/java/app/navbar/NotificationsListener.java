/*
 * Opens the notification shade through the accessibility service's global action when tapped;
 * unlike the back, home and recents listeners, it has no try block and triggers no vibration.
 */
package app.navbar;

import android.accessibilityservice.AccessibilityService;
import android.view.View;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

public class NotificationsListener implements View.OnClickListener{
    public final NavigationService service;

    public NotificationsListener(NavigationService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
    }
}
