/*
 * Asks the user to enable the accessibility service. A button opens the system accessibility
 * settings for a result with code 7, and on return the activity moves on to MainActivity only if
 * NavigationService is enabled. A consent dialog is shown on creation while
 * ACCESSIBILITY_CONSENT_AGREED is not stored as true.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import androidx.appcompat.app.AppCompatActivity;
import app.common.Common;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PermissionActivity extends AppCompatActivity {

    public Button enablePermissionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.accessibility_permission_screen);

        enablePermissionButton = findViewById(R.id.enable_permission_button);


        enablePermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);

               // Request code 7 must match the check in onActivityResult.
               startActivityForResult(intent,7);
            }
        });

        final TextView permissionTitle = findViewById(R.id.permission_title);
        Common.Utils.styleHeading(permissionTitle,this);
        try{
            // Any error while reading preferences or building the dialog is ignored, so the screen
            // still works without it.
            final SharedPreferences smartPrefs = getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE);
            if(!smartPrefs.getBoolean("ACCESSIBILITY_CONSENT_AGREED", false)){
                Common.Utils.buildConsentDialog(this).show();}}  catch (Exception ignored) {


            }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The activity stays open unless request 7 returns and Common.Utils.isAccessibilityServiceEnabled holds for NavigationService.
        if (requestCode == 7 && Common.Utils.isAccessibilityServiceEnabled(this, NavigationService.class)) {
            final Intent intent = new Intent(PermissionActivity.this, MainActivity.class);
            startActivity(intent);

            // Finishing removes this screen, so pressing back from MainActivity does not return to
            // it.
            finish();
        }
    }
}
