/*
 * Lazy initializer for a tutorial page's subtitle view: invoke finds viewId inside itemView with
 * requireViewById, which throws when the id is absent, and TutorialPagesAdapter wraps it in a Lazy
 * so it runs once per holder.
 */
package zenvetec.mirror.view.tutorial;

import android.view.View;

import androidx.core.view.ViewCompat;

import functions.Producer;

import runtime.Checks;

import kotlin.jvm.internal.Lambda;

public final class SubTitleViewLookup extends Lambda implements Producer {

    @Override
    public Object invoke() {
        View view = ViewCompat.requireViewById(itemView, viewId);
        Checks.checkExpressionNotNull(view, "requireViewById(this, id)");
        return view;
    }

    public SubTitleViewLookup(View itemView, int viewId) {
        super(0);
        this.itemView = itemView;
        this.viewId = viewId;
    }

    public final View itemView;
    public final int viewId;

}
