/*
 * Feature kinds; the adapter opens a screen for every value except UNKNOWN.
 */
package app.synetix.featurelist;

public enum FeatureType {
    UNKNOWN,
    COLORS,
    ICONS,
    ADVANCED_NAV;
}
