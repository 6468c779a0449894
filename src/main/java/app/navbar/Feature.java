/*
 * Lists four optional navigation bar features: power, volume, torch and notifications.
 */
package app.navbar;

public enum Feature {

    FEATURE_POWER_BUTTON,
    FEATURE_VOLUME_BUTTON,
    FEATURE_TORCH_BUTTON,
    FEATURE_NOTIFICATIONS,
}
