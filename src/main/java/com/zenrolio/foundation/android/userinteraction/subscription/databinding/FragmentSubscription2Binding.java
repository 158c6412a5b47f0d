/*
 * View binding that looks up three FrameLayout children of a RelativeLayout root, the app bar,
 * content and prices containers, and keeps them as final fields beside the root. bind looks up
 * each ID in order. It either builds the binding or throws a NullPointerException naming the first
 * ID whose lookup returned null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class FragmentSubscription2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout appBarContainer;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout pricesContainer;

  public FragmentSubscription2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout appBarContainer, @NonNull FrameLayout contentContainer,
      @NonNull FrameLayout pricesContainer) {
    this.rootView = rootView;
    this.appBarContainer = appBarContainer;
    this.contentContainer = contentContainer;
    this.pricesContainer = pricesContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscription2Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the first ID found missing.
    int id;
    // Any break leaves this labeled block, skips the return and reaches the throw below.
    missingId: {
      id = R.id.app_bar_container;
      FrameLayout appBarContainer = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.prices_container;
      FrameLayout pricesContainer = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (pricesContainer == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RelativeLayout.
      return new FragmentSubscription2Binding((RelativeLayout) rootView, appBarContainer,
          contentContainer, pricesContainer);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the view
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
