/*
 * Holds the purchase screen's inflated layout: a LinearLayout root and its price TextView. inflate
 * builds the tree from activity_purchase with no parent and passes it to bind. bind looks up the
 * price text and throws when it is absent, so a holder is only ever built with both views present.
 */
package com.zenrolio.foundation.android.userinteraction.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import zenvetec.mobile.magnifier.R;

/** The purchase screen's binding (lost; written from PurchaseEventListener, which sets the price text). */
public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView priceText;

  private ActivityPurchaseBinding(@NonNull LinearLayout rootView, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.priceText = priceText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the tree is returned detached, and the caller must
    // attach the root itself, as setContentView does.
    return bind(inflater.inflate(R.layout.activity_purchase, null, false));
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    TextView priceText = rootView.findViewById(R.id.price_text);
    if (priceText == null) {
      throw new NullPointerException("Missing required view with ID: price_text");
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityPurchaseBinding((LinearLayout) rootView, priceText);
  }
}
