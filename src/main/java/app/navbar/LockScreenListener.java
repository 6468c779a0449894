/*
 * Locks the screen when tapped. On API 28 and later it uses the accessibility lock-screen global
 * action. Earlier versions call DevicePolicyManager.lockNow through the service's appContext,
 * which needs the app to be an active device admin; without that it throws a SecurityException,
 * which is swallowed here.
 */
package app.navbar;

import android.accessibilityservice.AccessibilityService;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.NavigationService;

public class LockScreenListener implements View.OnClickListener{

    public final NavigationService service;

    public LockScreenListener(NavigationService service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
            else {
                DevicePolicyManager devicePolicyManager = (DevicePolicyManager) service.appContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
                devicePolicyManager.lockNow();
            }
        } catch (Exception e) {

        }
    }
}
