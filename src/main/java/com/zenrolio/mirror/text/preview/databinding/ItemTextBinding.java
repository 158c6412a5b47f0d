package com.zenrolio.mirror.text.preview.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import zenvetec.mobile.magnifier.R;

import o2.a_2;

import pe.j0_2;

public final class ItemTextBinding implements a_2 {
  public final MaterialCardView rootView;

  public final TextView textView;

  public ItemTextBinding(MaterialCardView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  /**
   * Only text_view is required. If it is absent, bind throws NullPointerException carrying the
   * resource name.
   */
  public static ItemTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = (TextView) j0_2.s0(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new ItemTextBinding((MaterialCardView) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
