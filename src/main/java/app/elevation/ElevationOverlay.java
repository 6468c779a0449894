/*
 * Reads elevation overlay settings from the theme once, at construction. It stores whether
 * overlays are on, the overlay, accent and surface colors, and the display density.
 */
package app.elevation;

import android.content.Context;

import com.fenvotro.bottom.navigation.bar.power.button.home.button.back.button.flash.light.volume.button.R;

import app.common.Common;

public class ElevationOverlay {
    public static final int DEFAULT_ELEVATION = 5;
    public final int accentColor;
    public final float density;
    public final boolean elevationOverlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlay(Context context) {
        // Every resolve call passes a default, false or color 0, for when the attribute is not
        // resolved.
        this.elevationOverlayEnabled = Common.Utils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = Common.Utils.resolveColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = Common.Utils.resolveColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = Common.Utils.resolveColor(context, R.attr.colorSurface, 0);
        // Density is the dp-to-pixel factor, for example 2.0 on a 320 dpi screen.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
