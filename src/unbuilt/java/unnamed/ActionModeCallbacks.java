package unnamed;

/**
 * Hooks for when a support action mode starts, finishes or is created.
 */
public interface ActionModeCallbacks {
    void onSupportActionModeFinished(SupportActionMode supportActionMode);

    void onSupportActionModeStarted(SupportActionMode supportActionMode);

    SupportActionMode onWindowStartingSupportActionMode(ActionModeConfig actionModeConfig);
}
