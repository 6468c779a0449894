/*
 * A list of feature rows, filled by its instance initializer with colors, icons and advanced
 * settings entries; add order becomes adapter position, so colors is row 0 and advanced settings
 * row 2.
 */
package app.synetix.featurelist;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import java.util.ArrayList;

public final class FeatureList extends ArrayList<FeatureItem>{
    //FEATURE icons

    {
        add(new FeatureItem(FeatureType.COLORS, R.drawable.colors_pro_icon, R.string.colors));
        add(new FeatureItem(FeatureType.ICONS, R.drawable.icons_pro_icon, R.string.icons));
        add(new FeatureItem(FeatureType.ADVANCED_NAV, R.drawable.settings_pro_icon, R.string.advanced_settings));
    }
}
