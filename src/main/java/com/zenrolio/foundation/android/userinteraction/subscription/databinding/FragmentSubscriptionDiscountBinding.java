/*
 * View binding that holds a ConstraintLayout root and typed references to thirteen of its
 * children. These include the plans view, the purchase button, skip and discount texts, two
 * shadows and the toolbar. bind checks each required ID in a fixed order inside a labeled block.
 * The first null lookup breaks out to a NullPointerException naming that ID. Only when all lookups
 * succeed does it cast the root and call the constructor, whose fields stay fixed afterwards.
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
import com.zenrolio.foundation.android.userinteraction.subscription.component.DiscountPlansView;
import com.google.android.material.appbar.MaterialToolbar;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class FragmentSubscriptionDiscountBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. Its type comes from the cast in bind, so a root of another
   * layout class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContainer;

  /**
   * Kept as a plain View, so bind accepts any view class under this ID.
   */
  @NonNull
  public final View bottomShadow;

  /**
   * Both discount texts are plain TextViews, so any TextView subclass found under these IDs is
   * accepted.
   */
  @NonNull
  public final TextView discountExpireText;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final LinearLayout featuresList;

  /**
   * Its type is DiscountPlansView, and the cast in bind rejects any other view class with
   * ClassCastException.
   */
  @NonNull
  public final DiscountPlansView plans;

  @NonNull
  public final RedistButton purchaseButton;

  @NonNull
  public final BottomFadingEdgeScrollView scrollContainer;

  /**
   * Stored as a TextView, not as a button type, so bind casts whatever is under this ID to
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
   * Like the bottom shadow, typed as a plain View with no cast in bind.
   */
  @NonNull
  public final View topShadow;

  /**
   * Performs no checks and simply stores the views. Callers that build it directly, not through
   * bind, are responsible for passing non-null views.
   */
  public FragmentSubscriptionDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContainer, @NonNull View bottomShadow,
      @NonNull TextView discountExpireText, @NonNull TextView discountText,
      @NonNull LinearLayout featuresList, @NonNull DiscountPlansView plans,
      @NonNull RedistButton purchaseButton, @NonNull BottomFadingEdgeScrollView scrollContainer,
      @NonNull TextView skipButton, @NonNull TextView subtitleText, @NonNull TextView titleText,
      @NonNull MaterialToolbar toolbar, @NonNull View topShadow) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomShadow = bottomShadow;
    this.discountExpireText = discountExpireText;
    this.discountText = discountText;
    this.featuresList = featuresList;
    this.plans = plans;
    this.purchaseButton = purchaseButton;
    this.scrollContainer = scrollContainer;
    this.skipButton = skipButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.topShadow = topShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionDiscountBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so when a break happens it still names the lookup that
    // failed.
    int id;
    // Every break in this block skips the return and falls through to the throw that follows it.
    missingId: {
      // The lookup order decides which ID is reported. If both discount_text and toolbar are
      // absent, the message names discount_text, because it is checked first.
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

      id = R.id.discount_expire_text;
      // A view with this ID that is not a TextView throws ClassCastException here instead of being
      // reported as missing.
      TextView discountExpireText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (discountExpireText == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.features_list;
      LinearLayout featuresList = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (featuresList == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.plans;
      // The cast requires a DiscountPlansView, so a layout using a different plans view class
      // fails with ClassCastException even though the ID exists.
      DiscountPlansView plans = (DiscountPlansView) ViewLookup.findChildViewById(id, rootView);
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

      // Reached only after every lookup succeeded. The root is cast to ConstraintLayout at this
      // point, after the children.
      return new FragmentSubscriptionDiscountBinding((ConstraintLayout) rootView, bottomContainer,
          bottomShadow, discountExpireText, discountText, featuresList, plans, purchaseButton,
          scrollContainer, skipButton, subtitleText, titleText, toolbar, topShadow);
    }
    // Turns the integer ID left in id into its resource name. The exception is a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
