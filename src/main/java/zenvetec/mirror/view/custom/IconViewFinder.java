package zenvetec.mirror.view.custom;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Looks up the child view with the given id when invoked. */
public final class IconViewFinder extends Lambda implements Function0 {
    final View $this_iconViewFinder;
    final int viewId;

    public IconViewFinder(View view, int viewId) {
        super(0);
        this.$this_iconViewFinder = view;
        this.viewId = viewId;
    }

    /**
     * Null when neither the view nor a descendant carries viewId; each invocation repeats the
     * search.
     */
    @Override
    public final View invoke() {
        return this.$this_iconViewFinder.findViewById(this.viewId);
    }
}
