/*
 * Asks the user to uninstall the package named in startUninstall and then moves on into the app.
 * The uninstall button sends a system uninstall request and waits for its result code. On success,
 * or at once from the manual link, navigateAfterUninstall opens MainActivity when
 * NavigationService is an enabled accessibility service and PermissionActivity otherwise, then
 * closes this screen. A cancelled or failed uninstall keeps the user here and shows a dialog.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import androidx.appcompat.app.AppCompatActivity;
import app.common.Common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class FreeVersionUninstallActivity extends AppCompatActivity {
    public RelativeLayout uninstallButton;
    public TextView manualUninstallButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_version_uninstall);
        uninstallButton = findViewById(R.id.uninstall_free_button);
        // Both views must be in activity_free_version_uninstall, or setting their listeners below
        // throws.
        manualUninstallButton = findViewById(R.id.uninstall_manually_cta);

        manualUninstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeVersionUninstallActivity.this.openManualUninstall();
            }
        });

        uninstallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeVersionUninstallActivity.this.startUninstall();
            }
        });
    }

    public void startUninstall() {
        // Builds a package: Uri with the fixed package name, the form ACTION_UNINSTALL_PACKAGE
        // expects.
        Uri packageUri = Uri.fromParts(
                "package", "com.growtons" +
                        ".bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button", null);

        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE,
                packageUri);

        // Asks the system uninstaller to send its result code back to onActivityResult.
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        // Request code 1 is sent; onActivityResult branches only on resultCode.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK means the uninstall went through, so the user continues into the app.
        if (resultCode == Activity.RESULT_OK) {
            //we will navigate to the main or the permission screen
            navigateAfterUninstall();

        } else if(resultCode == Activity.RESULT_CANCELED) {
            //show an error dialog here
            final Dialog dialog = new Dialog(this, R.style.QuickButtonsPopupTheme);
            // Not cancelable, so the dialog closes only through its button; the failed dialog
            // below does the same.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.uninstall_permission_denied_dialog);

            RelativeLayout goback = dialog.findViewById(R.id.uninstall_permission_denied_cta);

            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };

            goback.setOnClickListener(l);
            dialog.show();
        } else {
            //show a failed dialog here
            final Dialog dialog = new Dialog(this, R.style.QuickButtonsPopupTheme);
            // Any result code other than OK or CANCELED reaches this branch, for example
            // RESULT_FIRST_USER.
            dialog.setCancelable(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.uninstall_failed_dialog);

            RelativeLayout goback = dialog.findViewById(R.id.uninstall_failed_cta);

            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };

            goback.setOnClickListener(l);
            dialog.show();
        }
    }

    /**
     * Picks the next screen by whether NavigationService is an enabled accessibility service.
     */
    public final void navigateAfterUninstall() {

        boolean isAccessibilityEnabled = Common.Utils.isAccessibilityServiceEnabled(this, NavigationService.class);

        Intent destinationIntent;

        if (isAccessibilityEnabled) {
            destinationIntent = new Intent(this, MainActivity.class);
        } else {
            destinationIntent = new Intent(this, PermissionActivity.class);
        }

        startActivity(destinationIntent);
        // finish removes this screen, so Back from the destination does not return here.
        finish();
    }


    public void openManualUninstall() {
        // Skips the uninstall request and goes straight to the same destination a successful
        // uninstall reaches.
        navigateAfterUninstall();
    }
}
