package app.synetix.state;

public enum PrefKey {
    NAVIGATION_LAYOUT,
    FEATURE_LAYOUT;
}
