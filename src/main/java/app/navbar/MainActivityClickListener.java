/*
 * On a click, passes the activity to Common.Utils.handleClick and then opens the store listing
 * through MainActivity.
 */
package app.navbar;

import android.view.View;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.MainActivity;

import app.common.Common;

public class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Common.Utils.handleClick(activity);
        MainActivity.openStoreListing(activity);
    }
}
