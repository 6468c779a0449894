/*
 * Holds one feature row: its type, which picks the screen to open, plus drawable and string
 * resource ids.
 */
package app.synetix.featurelist;

public class FeatureItem {
    public FeatureType type;
    public int iconRes;
    public int titleRes;

    public FeatureItem(FeatureType type, int iconRes, int titleRes) {
        this.type = type;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
