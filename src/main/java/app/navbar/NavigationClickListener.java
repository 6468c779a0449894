/*
 * On a click, shows the full navigation bar and clears the docked navigation flag. When the button
 * side is RIGHT, it also checks the back/recent order.
 */
package app.navbar;

import android.view.View;

import app.common.Common;
import app.synetix.state.PrefKey;

public class NavigationClickListener implements View.OnClickListener {
    public final NavigationBarController controller;

    public NavigationClickListener(NavigationBarController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        // Passing false skips the delayed check inside showNavigationBar. The flag and the order
        // are handled directly below instead, with no 300 ms delay.
        this.controller.showNavigationBar(false);
        Common.Utils.setLayoutFlag(this.controller.context, PrefKey.NAVIGATION_LAYOUT, false);
        if (Common.Utils.getButtonSide(this.controller.context).equals(NavigationBarController.RIGHT)) {
            this.controller.maybeSwapButtons();
        }
    }
}
