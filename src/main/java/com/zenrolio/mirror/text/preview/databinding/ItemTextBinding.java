/*
 * Binds a text item whose root is a MaterialCardView and keeps its single text view. bind throws a
 * NullPointerException naming text_view when that child is absent.
 */
package com.zenrolio.mirror.text.preview.databinding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class ItemTextBinding implements ViewBinding {
  public final MaterialCardView rootView;

  public final TextView textView;

  public ItemTextBinding(MaterialCardView rootView, TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static ItemTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.text_view;
      TextView textView = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after the text view is found. A root that is not a MaterialCardView
      // therefore throws ClassCastException rather than the missing-view error.
      return new ItemTextBinding((MaterialCardView) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
