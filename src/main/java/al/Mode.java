package al;

/**
 * Where the app starts: ONBOARDING until the onboarding has been shown once, CURRENT (the main
 * screen) after that.
 */
public enum Mode {
    ONBOARDING,
    CURRENT
}
