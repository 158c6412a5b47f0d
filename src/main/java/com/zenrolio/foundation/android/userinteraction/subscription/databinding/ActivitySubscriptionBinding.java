/*
 * Holds the subscription screen's views: the FrameLayout root, the container the plans fragment is
 * added to, a loading view and a progress bar. inflate builds activity_subscription with no parent
 * and hands the tree to bind, which finds the three children by id.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import zenvetec.mobile.magnifier.R;

/** activity_subscription: the fragment container, the loading veil and the progress bar. */
public final class ActivitySubscriptionBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FragmentContainerView fragmentContainer;
    public final View loadingView;
    public final ProgressBar progressBar;

    private ActivitySubscriptionBinding(FrameLayout rootView, FragmentContainerView fragmentContainer, View loadingView, ProgressBar progressBar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.loadingView = loadingView;
        this.progressBar = progressBar;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_subscription, null, false));
    }

    @NonNull
    public static ActivitySubscriptionBinding bind(@NonNull View rootView) {
        // None of the lookups is checked. A view missing from the layout is stored as null and
        // fails only when a caller touches that field, as SubscriptionActivity does when it sets
        // progressBar and loadingView visible. The root cast throws if the layout's root is not a
        // FrameLayout.
        return new ActivitySubscriptionBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.fragment_container),
                rootView.findViewById(R.id.loading_view),
                rootView.findViewById(R.id.progress_bar));
    }
}
