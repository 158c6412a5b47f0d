/*
 * Pairs a parent view with a child id as a zero-argument function, and OnboardingItem casts the
 * result to TextView.
 */
package zenvetec.mirror.view.custom;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Looks up the child view with the given id when invoked. */
public final class TitleTextViewFinder extends Lambda implements Function0 {
    final View $this_titleTextViewFinder;
    final int viewId;

    public TitleTextViewFinder(View view, int viewId) {
        super(0);
        this.$this_titleTextViewFinder = view;
        this.viewId = viewId;
    }

    @Override
    public final View invoke() {
        // Runs the search each time it is invoked and yields null when the id is absent below the
        // parent.
        return this.$this_titleTextViewFinder.findViewById(this.viewId);
    }
}
