/*
 * Registered on the Application, it attaches a window-insets listener to each new activity's
 * content view, and the listener pads that view by the system bar insets. The listener runs again
 * on every insets change, e.g. after a rotation, so the padding follows the bars. All other
 * lifecycle callbacks do nothing.
 */
package com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button;

import android.app.Activity;
import android.app.Application;
import android.graphics.Insets;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

/**
 * From API 35 on apps draw edge to edge: this keeps each activity's content clear of the system
 * bars by padding it with their insets.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Application application;

    public LifecycleCallbacks(Application application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        View content = activity.findViewById(android.R.id.content);
        content.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
                // Insets are in px and replace any padding the content view had before.
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                // The insets are returned unconsumed, so child views still receive them.
                return insets;
            }
        });
    }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
