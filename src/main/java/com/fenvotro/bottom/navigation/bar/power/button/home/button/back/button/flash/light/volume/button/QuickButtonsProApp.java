package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.app.Application;
import android.os.Build;

public class QuickButtonsProApp extends Application {

    @Override // android.app.Application
    public final void onCreate() {
        super.onCreate();
        // Lifecycle callbacks are registered only on API level 35 and newer; older devices get
        // none.
        if (Build.VERSION.SDK_INT >= 35) {
            registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
        }
    }
}
