/*
 * Passes the window's current layout attributes to WindowHelper.apply; a null window throws
 * NullPointerException.
 */
package unnamed;

import android.view.Window;

public class WindowAttributesApplier extends BaseWindowApplier {
    @Override
    public void applyTo(Window window) {
        window.getClass();
        WindowHelper.apply(window.getAttributes());
    }
}
