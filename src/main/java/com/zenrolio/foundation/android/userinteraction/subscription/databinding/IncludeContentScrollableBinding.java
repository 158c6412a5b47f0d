/*
 * Binds a ContentScrollView root that must hold one FrameLayout with the content container ID, and
 * exposes both as public final fields. getRoot returns the scroll view typed as ContentScrollView
 * rather than as plain View.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zenrolio.foundation.android.userinteraction.subscription.view.ContentScrollView;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeContentScrollableBinding implements ViewBinding {
    @Override
    public ContentScrollView getRoot() {
        return rootView;
    }

    public final FrameLayout contentContainer;
    public final ContentScrollView rootView;

    public IncludeContentScrollableBinding(ContentScrollView contentScrollView, FrameLayout frameLayout) {
        this.rootView = contentScrollView;
        this.contentContainer = frameLayout;
    }

    /**
     * Only one child is required, so the missing ID is known without a tracking variable. rootView
     * is cast only after the container is found, so a wrong root type shows up as
     * ClassCastException only in that case.
     */
    @NonNull
    public static IncludeContentScrollableBinding bind(@NonNull View rootView) {
        FrameLayout frameLayout = (FrameLayout) widgets.ViewLookup.findChildViewById(R.id.content_container, rootView);
        if (frameLayout != null) {
            return new IncludeContentScrollableBinding((ContentScrollView) rootView, frameLayout);
        }
        String resourceName = rootView.getResources().getResourceName(R.id.content_container);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
