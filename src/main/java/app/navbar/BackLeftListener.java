/*
 * Moves the back button to the left side when tapped. It updates the activity's selection, starts
 * the navigation service with "BACK_BUTTON_LEFT" and saves "LEFT" as BACK_BUTTON_PREFERENCE in the
 * "SMART_NAVIGATION" preferences.
 */
package app.navbar;

import app.common.Common;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;

public class BackLeftListener implements View.OnClickListener {

    public final MainActivity activity;

    public BackLeftListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when Common.Utils.getButtonSide(activity) already returns "LEFT", so repeated taps neither
        // restart the service nor rewrite the preference.
        if (!Common.Utils.getButtonSide(activity).equals("LEFT")) {
            // The selection is updated before the service start and the save, so the screen
            // already shows the choice if a later step throws.
            activity.selectLeftBackButton();
            activity.startNavigationService("BACK_BUTTON_LEFT");
            Context mContext = activity.getApplicationContext();
            SharedPreferences sharedPreferences = mContext.getSharedPreferences("SMART_NAVIGATION", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("BACK_BUTTON_PREFERENCE", "LEFT");
            // commit writes synchronously and returns only after the new side is stored.
            editor.commit();
        }
    }
}
