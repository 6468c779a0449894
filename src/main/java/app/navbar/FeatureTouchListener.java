/*
 * Reacts to any touch event, not only clicks, by showing the feature bar's undocked layout and
 * clearing the feature layout flag.
 */
package app.navbar;

import android.view.MotionEvent;
import android.view.View;

import app.common.Common;
import app.synetix.state.PrefKey;

public class FeatureTouchListener implements View.OnTouchListener {
    public final NavigationBarController controller;

    public FeatureTouchListener(NavigationBarController navigationBarController) {
        this.controller = navigationBarController;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.controller.showFeatures(false);
        Common.Utils.setLayoutFlag(this.controller.context, PrefKey.FEATURE_LAYOUT, false);
        // Returning true consumes the event. Each down, move and up therefore repeats this work,
        // and the view gets no click.
        return true;
    }
}
