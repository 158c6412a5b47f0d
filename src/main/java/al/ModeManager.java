package al;

import config.AppSettings;

/** Picks the start mode from the stored settings. */
public final class ModeManager {
    private ModeManager() {
    }

    /**
     * CURRENT once the onboarding has stored "ONBOARDING_SHOWN_KEY" in the AppSettings storage,
     * ONBOARDING before that.
     */
    public static Mode getMode() {
        if (AppSettings.getInstance().getStorage().getBoolean("ONBOARDING_SHOWN_KEY", false)) {
            return Mode.CURRENT;
        }
        return Mode.ONBOARDING;
    }
}
