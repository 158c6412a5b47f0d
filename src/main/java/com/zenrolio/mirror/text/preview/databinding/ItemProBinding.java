/*
 * Binds a row with a ConstraintLayout root. bind requires a subscription label and a text view,
 * keeps only the text view and the root, and throws a NullPointerException naming the first
 * missing ID.
 */
package com.zenrolio.mirror.text.preview.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.subscription.widget.SubscriptionLabel;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class ItemProBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView textView;

  public ItemProBinding(ConstraintLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * pro_label is looked up first, so a row missing both children reports pro_label. The label must
   * exist for bind to succeed even though the binding does not expose it.
   */
  public static ItemProBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.pro_label;
      SubscriptionLabel proLabel = (SubscriptionLabel) ViewLookup.findChildViewById(id, rootView);
      if (proLabel == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      return new ItemProBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
