package unnamed;

import android.view.Window;

/**
 * The base of WindowAttributesApplier (lost; written from that one subclass, which overrides
 * applyTo(Window)).
 */
public abstract class BaseWindowApplier {
    public abstract void applyTo(Window window);
}
