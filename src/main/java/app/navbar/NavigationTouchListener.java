/*
 * Touch version of the navigation click. On any touch event it shows the navigation bar, clears
 * the docked navigation flag and checks the button order when buttons are on the right.
 */
package app.navbar;

import android.view.MotionEvent;
import android.view.View;

import app.common.Common;
import app.synetix.state.PrefKey;

public class NavigationTouchListener implements View.OnTouchListener {
    public final NavigationBarController controller;

    public NavigationTouchListener(NavigationBarController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.controller.showNavigationBar(false);
        Common.Utils.setLayoutFlag(this.controller.context, PrefKey.NAVIGATION_LAYOUT, false);
        // maybeSwapButtons swaps only when recent is neither left of nor above back. Both branches
        // return true, so every touch is consumed.
        if (Common.Utils.getButtonSide(this.controller.context).equals(NavigationBarController.RIGHT)) {
            this.controller.maybeSwapButtons();
            return true;
        }
        return true;
    }
}
