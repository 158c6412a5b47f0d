/*
 * View binding whose only view is its FragmentContainerView root. bind casts the given view and
 * looks up no children.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class ActivitySubscription2Binding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  public ActivitySubscription2Binding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscription2Binding bind(@NonNull View rootView) {
    // Rejects null explicitly despite @NonNull. A non-null view of another type fails the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySubscription2Binding((FragmentContainerView) rootView);
  }
}
