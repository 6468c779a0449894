/*
 * Records the user's accessibility consent when a dialog button is clicked. The click writes true
 * under "ACCESSIBILITY_CONSENT_AGREED" in the "SMART_NAVIGATION" preferences and then dismisses
 * the dialog.
 */
package app.dialogs.consent;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class AccessibilityConsentListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public AccessibilityConsentListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("ACCESSIBILITY_CONSENT_AGREED", true);
        // commit writes synchronously, so the flag is stored before the dialog closes.
        editor.commit();
        dialog.dismiss();
    }
}
