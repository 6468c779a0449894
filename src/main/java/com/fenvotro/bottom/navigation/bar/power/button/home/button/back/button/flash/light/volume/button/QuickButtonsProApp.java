/*
 * At startup on Android 15 (API 35) and newer, the application registers a lifecycle-callback
 * object that receives this application.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.app.Application;
import android.os.Build;

public class QuickButtonsProApp extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();
        // Below API 35, no callbacks are registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
        }
    }
}
