/*
 * On a click, launches the ScreenOff activity for a result and then dismisses the activity's
 * screen-off permission dialog.
 */
package app.navbar;

import android.content.Intent;
import android.view.View;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;
import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.features.ScreenOff;

public class ScreenOffClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ScreenOffClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        // The result comes back to the activity's onActivityResult with request code 108, so that
        // handler must test the same number.
        activity.startActivityForResult(
                new Intent(activity.getBaseContext(), ScreenOff.class),
                108
        );

        // The dialog field must be non-null when this runs, or the click throws after the launch.
        activity.screenOffPermissionDialog.dismiss();
    }
}
