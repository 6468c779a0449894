package app.synetix.state;

public enum InstallState {
    UNKNOWN,
    INSTALLED,
    NOT_INSTALLED;
}
