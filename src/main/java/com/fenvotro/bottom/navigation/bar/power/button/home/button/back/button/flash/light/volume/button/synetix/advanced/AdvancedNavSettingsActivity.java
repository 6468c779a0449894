/*
 * Settings screen with three switches (vibration, dock hiding and smart navigation) and a close
 * button that finishes it. Each switch is wrapped in a holder that uses this activity as its
 * context. The switch is set from its saved state and then given a listener built from that
 * holder.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.synetix.advanced;

import app.common.Common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.dock.DockDownHolder;
import app.navigation.dock.DockDownListener;
import app.navigation.smart.SmartNavHolder;
import app.navigation.smart.SmartNavListener;
import app.navigation.vibrate.VibrateHolder;
import app.navigation.vibrate.VibrateToggleListener;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

public class AdvancedNavSettingsActivity extends AppCompatActivity {

    public ImageView closeButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_nav_settings);

        closeButton = findViewById(R.id.activity_advanced_setting_close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        VibrateHolder vibrateHolder = new VibrateHolder(this, findViewById(R.id.vibrate_setting_switch));
        // Vibration stays off until VIBRATE_ACTIVATED is saved in "SMART_NAVIGATION". The state is
        // applied before the listener is attached, so restoring it does not fire that listener.
        vibrateHolder.toggle.setChecked(vibrateHolder.context.getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE)
                .getBoolean("VIBRATE_ACTIVATED", false));
        vibrateHolder.toggle.setOnCheckedChangeListener(new VibrateToggleListener(vibrateHolder));

        DockDownHolder dockHolder = new DockDownHolder(this, findViewById(R.id.hide_dock_setting_switch));
        // Unlike vibration, dock hiding defaults to on when DOCK_DOWN_PREFERENCE has never been
        // saved.
        dockHolder.toggle.setChecked(dockHolder.context.getSharedPreferences("SMART_NAVIGATION", MODE_PRIVATE)
                .getBoolean("DOCK_DOWN_PREFERENCE", true));
        dockHolder.toggle.setOnCheckedChangeListener(new DockDownListener(dockHolder));

        SmartNavHolder smartNavHolder = new SmartNavHolder(this, findViewById(R.id.smart_nav_switch));
        // current smart navigation state
        smartNavHolder.toggle.setChecked(Common.Utils.isSmartNavigationEnabled(smartNavHolder.context));
        // Attached only after Common.Utils supplies the current state, so the initial setChecked
        // does not trigger it.
        smartNavHolder.toggle.setOnCheckedChangeListener(new SmartNavListener(smartNavHolder));
    }

}
