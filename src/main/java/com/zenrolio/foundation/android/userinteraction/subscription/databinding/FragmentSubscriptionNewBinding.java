/*
 * View binding that holds a ConstraintLayout root and typed references to fourteen of its
 * children. These include the image, plans view, purchase and skip controls, trial text,
 * view-all-plans text, two shadows and the toolbar. bind checks each required ID in a fixed order.
 * A null result breaks out of a labeled block into a NullPointerException that names the ID. When
 * every lookup succeeds, it casts the root and passes the found views to the constructor, which
 * stores them in final public fields.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.component.BottomFadingEdgeScrollView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;
import com.google.android.material.appbar.MaterialToolbar;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class FragmentSubscriptionNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind produces it by casting its argument, so a root that is not a
   * ConstraintLayout throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * A plain View with no cast in bind, so any view class under this ID passes.
   */
  @NonNull
  public final View bottomShadow;

  @NonNull
  public final LinearLayout featuresList;

  @NonNull
  public final ImageView image;

  /**
   * Typed as PlansView, so bind throws ClassCastException if the view under this ID belongs to
   * another class.
   */
  @NonNull
  public final PlansView plans;

  @NonNull
  public final RedistButton purchaseButton;

  @NonNull
  public final BottomFadingEdgeScrollView scrollContainer;

  /**
   * The skip and view-all-plans controls are held as TextViews, and bind casts the found views to
   * TextView.
   */
  @NonNull
  public final TextView skipButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Another uncast plain View, like the bottom shadow.
   */
  @NonNull
  public final View topShadow;

  /**
   * TrialText is required like the others; bind fails if it is absent or of another class.
   */
  @NonNull
  public final TrialText trialText;

  @NonNull
  public final TextView viewAllPlans;

  /**
   * Stores the fifteen views exactly as given, without checks. bind is the path that confirms each
   * one was found.
   */
  public FragmentSubscriptionNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull View bottomShadow,
      @NonNull LinearLayout featuresList, @NonNull ImageView image, @NonNull PlansView plans,
      @NonNull RedistButton purchaseButton, @NonNull BottomFadingEdgeScrollView scrollContainer,
      @NonNull TextView skipButton, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar, @NonNull View topShadow, @NonNull TrialText trialText,
      @NonNull TextView viewAllPlans) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomShadow = bottomShadow;
    this.featuresList = featuresList;
    this.image = image;
    this.plans = plans;
    this.purchaseButton = purchaseButton;
    this.scrollContainer = scrollContainer;
    this.skipButton = skipButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.topShadow = topShadow;
    this.trialText = trialText;
    this.viewAllPlans = viewAllPlans;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionNewBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still holds the ID that returned null.
    int id;
    // Breaking out of this block bypasses the return and leads to the exception below it.
    missingId: {
      // The order of these lookups sets which ID is reported. A layout missing both image and
      // toolbar reports image, because image is checked earlier.
      id = R.id.bottom_container;
      FrameLayout bottomContainer = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottom_shadow;
      View bottomShadow = ViewLookup.findChildViewById(id, rootView);
      if (bottomShadow == null) {
        break missingId;
      }

      id = R.id.features_list;
      LinearLayout featuresList = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.image;
      // A view found under this ID that is not an ImageView causes ClassCastException rather than
      // the missing-view message.
      ImageView image = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.plans;
      PlansView plans = (PlansView) ViewLookup.findChildViewById(id, rootView);
      if (plans == null) {
        break missingId;
      }

      id = R.id.plans_container;
      FrameLayout plansContainer = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (plansContainer == null) {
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

      id = R.id.skip_button;
      TextView skipButton = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (subtitleText == null) {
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

      id = R.id.top_shadow;
      View topShadow = ViewLookup.findChildViewById(id, rootView);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.trial_text;
      // The cast to TrialText rejects a plain TextView placed under this ID, throwing
      // ClassCastException.
      TrialText trialText = (TrialText) ViewLookup.findChildViewById(id, rootView);
      if (trialText == null) {
        break missingId;
      }

      id = R.id.view_all_plans;
      TextView viewAllPlans = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (viewAllPlans == null) {
        break missingId;
      }

      // Runs only after all lookups above returned non-null. The root cast to ConstraintLayout is
      // the last check.
      return new FragmentSubscriptionNewBinding((ConstraintLayout) rootView, bottomContainer,
          bottomShadow, featuresList, image, plans, purchaseButton, scrollContainer, skipButton,
          subtitleText, titleText, toolbar, topShadow, trialText, viewAllPlans);
    }
    // Resolves the failing numeric ID to its resource name, so the NullPointerException message
    // identifies the absent view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
