/*
 * Custom Tabs session built from a service interface and a component name; it adds nothing beyond
 * TabsSessionBase.
 */
package unnamed;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSessionImpl extends TabsSessionBase {
    public CustomTabsSessionImpl(ICustomTabsService service, ComponentName componentName) {
        super(service, componentName);
    }
}
