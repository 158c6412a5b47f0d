/*
 * Holds a parent view and a child id as a zero-argument function, so the search waits until invoke
 * runs rather than happening at construction.
 */
package zenvetec.mirror.view.custom;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Looks up the child view with the given id when invoked. */
public final class ContainerViewFinder extends Lambda implements Function0 {
    final View $this_containerViewFinder;
    final int viewId;

    public ContainerViewFinder(View view, int viewId) {
        super(0);
        this.$this_containerViewFinder = view;
        this.viewId = viewId;
    }

    @Override
    public final View invoke() {
        // Searches anew on each call and yields null when no descendant has the id.
        return this.$this_containerViewFinder.findViewById(this.viewId);
    }
}
