/*
 * Binds the feedback stage layout by looking up its three child views by id under the given root,
 * which is cast to LinearLayout and kept as the binding's root. bind fails at once with
 * NullPointerException when any required view is absent, so a returned binding never has a null
 * field.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

import zenvetec.mobile.magnifier.R;

/** The views of fragment_feedback: the stage's title, its question list and its message field. */
public final class FragmentFeedbackBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView issues;
    public final TextView title;
    public final EditText userFeedback;

    private FragmentFeedbackBinding(LinearLayout rootView, RecyclerView issues, TextView title, EditText userFeedback) {
        this.rootView = rootView;
        this.issues = issues;
        this.title = title;
        this.userFeedback = userFeedback;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFeedbackBinding bind(View view) {
        // A view whose id matches but whose type differs throws ClassCastException here, before
        // the null check is reached.
        RecyclerView issues = (RecyclerView) ViewLookup.findChildView(R.id.issues, view);
        TextView title = (TextView) ViewLookup.findChildView(R.id.title, view);
        EditText userFeedback = (EditText) ViewLookup.findChildView(R.id.user_feedback, view);
        if (issues == null || title == null || userFeedback == null) {
            throw new NullPointerException("Missing required view in fragment_feedback");
        }
        // The root itself is not looked up, so passing a view that is not a LinearLayout fails
        // with ClassCastException.
        return new FragmentFeedbackBinding((LinearLayout) view, issues, title, userFeedback);
    }
}
