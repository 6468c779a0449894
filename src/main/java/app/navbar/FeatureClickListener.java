/*
 * On a click, shows the undocked feature bar and clears the feature layout flag in preferences.
 */
package app.navbar;

import android.view.View;

import app.common.Common;
import app.synetix.state.PrefKey;

public class FeatureClickListener implements View.OnClickListener {
    public final NavigationBarController controller;

    public FeatureClickListener(NavigationBarController navigationBarController) {
        this.controller = navigationBarController;
    }

    @Override
    public void onClick(View view) {
        // Passing false and then clearing the flag here leaves the same end state as
        // showFeatures(true).
        this.controller.showFeatures(false);
        Common.Utils.setLayoutFlag(this.controller.context, PrefKey.FEATURE_LAYOUT, false);
    }
}
