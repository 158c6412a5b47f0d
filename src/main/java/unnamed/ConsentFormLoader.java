/*
 * ConsentFlowManager variant whose lifecycle hook does nothing, so a successful form result skips
 * that step.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class ConsentFormLoader extends ConsentFlowManager {
    @Override
    public final void onLifecycleChanged() {
    }

    public ConsentFormLoader(ComponentActivity activity, ConsentFlowCallback helper) {
        super(activity, helper);
    }
}
