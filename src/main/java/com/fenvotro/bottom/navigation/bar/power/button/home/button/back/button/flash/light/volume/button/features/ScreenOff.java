/*
 * Makes sure the app's device admin is active, asking the user to grant it when it is not, and
 * reports the outcome to whatever started this activity. onCreate stores the admin component and
 * policy manager in static fields. It then either finishes at once with RESULT_OK or launches the
 * system admin prompt. onActivityResult takes that prompt's answer, records a granted admin in
 * preferences and finishes with the matching result.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

public class ScreenOff extends Activity {
    /**
     * Static, so the manager and component set in onCreate stay reachable from other classes after
     * this activity finishes.
     */
    public static DevicePolicyManager policyManager;
    public static ComponentName adminComponent;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 0 matches the admin prompt launched in onCreate; any other code leaves
            // the activity open.
            case 0:
                if (resultCode == RESULT_OK) {
                    SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE);
                    SharedPreferences.Editor sharedPreferencesEditor = sharedPref.edit();
                    sharedPreferencesEditor.putBoolean("SCREEN_OFF_ACTIVATED", true);
                    // commit writes synchronously, so the flag is stored before the caller
                    // receives RESULT_OK.
                    sharedPreferencesEditor.commit();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Lets the window show over the lock screen and dismiss it, and turns the display on
            // and keeps it on while the prompt is up.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_main);
            adminComponent = new ComponentName(this, Darclass.class);
            policyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);

            if (policyManager.isAdminActive(adminComponent)) {
                setResult(RESULT_OK);
                finish();
            } else {
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
                startActivityForResult(intent, 0);

                SharedPreferences sharedpref;
                sharedpref = getSharedPreferences("prefs1", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpref.edit();
                // Written to a separate "prefs1" file right after the prompt is launched, before
                // its answer arrives.
                editor.putInt("uninstall", 1);
                editor.commit();
            }
        }
}
