/*
 * Immutable wrapper that keeps one DrawerDebugItem reference, set once at construction.
 */
package unnamed;

import com.zenrolio.foundation.android.userinteraction.component.DrawerDebugItem;

public final class DrawerDebugItemHolder {
    public final DrawerDebugItem item;

    public DrawerDebugItemHolder(DrawerDebugItem item) {
        this.item = item;
    }
}
