/*
 * Holds a parent view and a child id as a zero-argument function, and OnboardingItem casts the
 * result to SwitchCompat.
 */
package zenvetec.mirror.view.custom;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Looks up the child view with the given id when invoked. */
public final class SwitchViewFinder extends Lambda implements Function0 {
    final View $this_switchViewFinder;
    final int viewId;

    public SwitchViewFinder(View view, int viewId) {
        super(0);
        this.$this_switchViewFinder = view;
        this.viewId = viewId;
    }

    @Override
    public final View invoke() {
        // Repeats the search on every call and returns null if no descendant carries the id.
        return this.$this_switchViewFinder.findViewById(this.viewId);
    }
}
