package debug;

import android.content.Context;

/** The debug menu's item callbacks (its switches are held by DebugSettings). */
public final class DebugMenu {
    private DebugMenu() {
    }

    /** A debug menu item's action on a click. */
    public interface ClickAction {
        void onClick(Context context);
    }

    /** A debug menu setting's action when it takes a new value. */
    public interface ChangeAction {
        void onChange(Context context, Object newValue);
    }
}
