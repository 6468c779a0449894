/*
 * Routes the user at launch after a 3 second delay. It first stores whether the system config
 * shows a navigation bar. If a specific other package is installed, it asks that package's service
 * to disable administration and opens FreeVersionUninstallActivity. Otherwise it opens
 * MainActivity when NavigationService is enabled, or PermissionActivity when it is not. Every
 * route is a delayed runnable on one Handler, which onDestroy clears.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import androidx.appcompat.app.AppCompatActivity;
import app.common.Common;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import app.synetix.state.InstallState;

import hm.mod.update.up;

public class Splash extends AppCompatActivity {
    /**
     * Created with no looper argument on the thread that builds the activity, so the delayed
     * runnables run on the main thread.
     */
    public Handler handler = new Handler();

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        up.process(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Resources r = getResources();
        // getIdentifier returns 0 when the resource is absent, and hasNavbar is then false.
        int resourceId = r.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavbar = resourceId > 0 && r.getBoolean(resourceId);

        final SharedPreferences smartPrefs = getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE);
        SharedPreferences.Editor oEdit = smartPrefs.edit();
        oEdit.putBoolean("hasNavbar", hasNavbar);
        // commit writes synchronously, so the value is stored before routing starts.
        oEdit.commit();
        PackageManager pManager = getPackageManager();
        InstallState installed;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. Any other
            // failure gives UNKNOWN, which routes like NOT_INSTALLED because only INSTALLED is
            // tested below.
            pManager.getPackageInfo("com.growtons.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button", 0);
            installed = InstallState.INSTALLED;
        }  catch (PackageManager.NameNotFoundException e) {
            installed = InstallState.NOT_INSTALLED;
        }catch (Exception ignored){
            installed = InstallState.UNKNOWN;
        }

        if (installed == InstallState.INSTALLED) {
            // Disable administration features
            try {
                Intent disableAdminIntent = new Intent();
                disableAdminIntent.putExtra("DISABLE_ADMIN", "YOUR_DISABLE_ADMIN_KEY");
                String SERVICE_NAME = "com.growtons.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.DisableDeviceAdminService";
                disableAdminIntent.setComponent(new ComponentName("com.growtons.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button", SERVICE_NAME));
                // A failure to start that service is ignored, and the uninstall screen still
                // opens.
                startService(disableAdminIntent);
            } catch (Exception ignored) {
            }

            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(Splash.this, FreeVersionUninstallActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, 3000);

            // Returning here skips the accessibility routing, so each onCreate posts exactly one
            // delayed runnable.
            return;
        }

        if (Common.Utils.isAccessibilityServiceEnabled(this, NavigationService.class)) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);

                    startActivity(intent);

                    // close the splash activity
                    finish();
                }
            }, 3000);
        }
        else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getApplicationContext(), PermissionActivity.class);

                    startActivity(intent);

                    // close the splash activity

                    finish();
                }
            }, 3000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable, so leaving within the 3 seconds cancels the
        // navigation and the finish.
        this.handler.removeCallbacksAndMessages(null);
    }
}
