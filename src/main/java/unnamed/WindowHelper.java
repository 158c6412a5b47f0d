package unnamed;

import android.view.WindowManager;

/**
 * The shared window helper that WindowAttributesApplier hands a window's layout attributes to
 * (lost; its one caller shows only apply(LayoutParams), and nothing shows what it sets, so it
 * changes nothing).
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void apply(WindowManager.LayoutParams attributes) {
    }
}
