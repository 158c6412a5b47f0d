/*
 * Binds a view that shows an image, a subscription label and a text. bind finds the three required
 * children in order and keeps all of them together with the root. It throws a NullPointerException
 * naming the first missing ID. The root is stored as a plain View, so any root type is accepted.
 */
package com.zenrolio.mirror.commons.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrolio.foundation.android.userinteraction.subscription.widget.SubscriptionLabel;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class ViewProMaterialButtonBinding implements ViewBinding {
  public final View rootView;

  public final ImageView image;

  public final SubscriptionLabel proLabel;

  public final TextView textView;

  public ViewProMaterialButtonBinding(View rootView, ImageView image,
      SubscriptionLabel proLabel, TextView textView) {
    this.rootView = rootView;
    this.image = image;
    this.proLabel = proLabel;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order image, pro_label, text_view, and that order decides which ID the
   * message names when several are missing.
   */
  public static ViewProMaterialButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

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

      // No cast is applied to the root, so once the three children are found this step cannot
      // fail.
      return new ViewProMaterialButtonBinding(rootView, image, proLabel, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
