/*
 * Binds one feature row. bind checks that the row has both an icon and a text view, then wraps the
 * LinearLayout root and the text view in a binding. A missing child ends in a NullPointerException
 * naming its ID.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class ItemCongratulationsFeatureBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView featureText;

  /**
   * Only featureText and the root (for getRoot) are kept.
   */
  public ItemCongratulationsFeatureBinding(LinearLayout rootView, TextView featureText) {
    this.rootView = rootView;
    this.featureText = featureText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * feature_icon is checked first, so a row missing both children reports feature_icon.
   */
  public static ItemCongratulationsFeatureBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.feature_icon;
      ImageView featureIcon = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.feature_text;
      TextView featureText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (featureText == null) {
        break missingId;
      }

      return new ItemCongratulationsFeatureBinding((LinearLayout) rootView, featureText);
    }
    // getResourceName turns the numeric ID that failed into its full resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
