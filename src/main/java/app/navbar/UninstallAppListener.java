/*
 * Starts uninstalling the app from the main activity. If the Darclass component is an active
 * device admin, that admin is removed first. Then an ACTION_DELETE intent for the app's own
 * package opens the system uninstall screen.
 */
package app.navbar;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features.Darclass;

public class UninstallAppListener implements View.OnClickListener {

    public final MainActivity activity;

    public UninstallAppListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String packageName = activity.getPackageName();
        ComponentName cn = new ComponentName(activity, Darclass.class);
        DevicePolicyManager mDPM = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
        boolean isAdmin = mDPM.isAdminActive(cn);
        // A device admin app cannot be uninstalled while it is active
        if (isAdmin)
            mDPM.removeActiveAdmin(cn);
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        // The system screen asks the user to confirm; if they cancel, the device admin stays
        // removed.
        activity.startActivity(uninstallIntent);
    }
}
