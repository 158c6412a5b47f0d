/*
 * Receives support action mode start and finish events, and may supply the mode a window is about
 * to start.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

public interface ActionModeCallbacks {
    void onSupportActionModeFinished(ActionMode supportActionMode);

    void onSupportActionModeStarted(ActionMode supportActionMode);

    ActionMode onWindowStartingSupportActionMode(ActionMode.Callback actionModeConfig);
}
