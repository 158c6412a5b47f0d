package com.zenrolio.mirror.text.preview.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.userinteraction.subscription.widget.SubscriptionLabel;

import zenvetec.mobile.magnifier.R;

import o2.a_2;

import pe.j0_2;

/**
 * Keeps the root and the text. The pro label is required but not stored.
 */
public final class ItemProBinding implements a_2 {
  public final ConstraintLayout rootView;

  public final TextView textView;

  public ItemProBinding(ConstraintLayout rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  public static ItemProBinding bind(View rootView) {
    int id;
    missingId: {
      // A layout without pro_label fails bind here, before text_view is checked.
      id = R.id.pro_label;
      SubscriptionLabel proLabel = (SubscriptionLabel) j0_2.s0(id, rootView);
      if (proLabel == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) j0_2.s0(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ItemProBinding((ConstraintLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
