/*
 * View binding that holds a ConstraintLayout root and typed references to eight of its children.
 * The children are the bottom shadow, features list, plans view, purchase button, scroll
 * container, title, toolbar and trial text. bind checks the required child IDs one at a time in a
 * fixed order and builds the binding only when every lookup returns non-null. Otherwise it throws
 * a NullPointerException naming the first missing ID. The public fields are final and set only by
 * the constructor.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;
import com.zenrolio.foundation.android.userinteraction.subscription.component.VerticalPlansView;
import com.google.android.material.appbar.MaterialToolbar;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class FragmentSubscriptionChoosePlanBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind gets it by casting the view it is given, which throws
   * ClassCastException for a root that is not a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any type under this ID satisfies bind.
   */
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final LinearLayout featuresList;

  @NonNull
  public final VerticalPlansView plans;

  @NonNull
  public final RedistButton purchaseButton;

  @NonNull
  public final BottomFadingEdgeScrollView scrollContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TrialText trialText;

  /**
   * Stores the views without checking them. Going through bind is what guarantees each one was
   * found.
   */
  public FragmentSubscriptionChoosePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomShadow, @NonNull LinearLayout featuresList, @NonNull VerticalPlansView plans,
      @NonNull RedistButton purchaseButton, @NonNull BottomFadingEdgeScrollView scrollContainer,
      @NonNull TextView titleText, @NonNull MaterialToolbar toolbar, @NonNull TrialText trialText) {
    this.rootView = rootView;
    this.bottomShadow = bottomShadow;
    this.featuresList = featuresList;
    this.plans = plans;
    this.purchaseButton = purchaseButton;
    this.scrollContainer = scrollContainer;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.trialText = trialText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionChoosePlanBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it is the ID whose lookup came back null.
    int id;
    // A break jumps past the return to the exception after this block.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // order is reported. For example, a layout lacking both plans and toolbar reports plans.
      id = R.id.bottom_shadow;
      View bottomShadow = ViewLookup.findChildViewById(id, rootView);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.features_list;
      // Unlike the uncast bottom shadow, each typed lookup throws ClassCastException when the view
      // found under the ID has a different class.
      LinearLayout featuresList = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.plans;
      VerticalPlansView plans = (VerticalPlansView) ViewLookup.findChildViewById(id, rootView);
      if (plans == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      RedistButton purchaseButton = (RedistButton) ViewLookup.findChildViewById(id, rootView);
      if (purchaseButton == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      BottomFadingEdgeScrollView scrollContainer = (BottomFadingEdgeScrollView) ViewLookup.findChildViewById(id, rootView);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.title_details;
      TextView titleDetails = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (titleDetails == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewLookup.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trial_text;
      TrialText trialText = (TrialText) ViewLookup.findChildViewById(id, rootView);
      if (trialText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root cast happens here, after
      // all children are confirmed.
      return new FragmentSubscriptionChoosePlanBinding((ConstraintLayout) rootView, bottomShadow,
          featuresList, plans, purchaseButton, scrollContainer, titleText, toolbar, trialText);
    }
    // Maps the numeric ID back to its resource name, so the message says which view is absent
    // rather than giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
