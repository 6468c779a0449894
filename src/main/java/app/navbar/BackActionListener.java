/*
 * Sends the system Back action through the navigation accessibility service when its view is
 * tapped, then triggers the service's vibration. Any exception from either call is swallowed, so a
 * failed tap does nothing.
 */
package app.navbar;

import android.accessibilityservice.AccessibilityService;
import android.view.View;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

public class BackActionListener implements View.OnClickListener{
    public final NavigationService service;

    public BackActionListener(NavigationService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        try {
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
            NavigationService.triggerVibration(service);
        } catch (Exception ex) {

        }
    }
}
