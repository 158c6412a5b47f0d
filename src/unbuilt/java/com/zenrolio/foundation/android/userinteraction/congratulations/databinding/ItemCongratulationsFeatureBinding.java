package com.zenrolio.foundation.android.userinteraction.congratulations.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zenvetec.mobile.magnifier.R;

import o2.a_2;

import pe.j0_2;

public final class ItemCongratulationsFeatureBinding implements a_2 {
  public final TextView featureText;

  /**
   * The root is accepted but not stored. Only featureText is kept.
   */
  public ItemCongratulationsFeatureBinding(LinearLayout rootView, TextView featureText) {
    this.featureText = featureText;
  }

  /**
   * Checks ids in order, and the first missing one ends bind with its resource name.
   */
  public static ItemCongratulationsFeatureBinding bind(View rootView) {
    int id;
    missingId: {
      // feature_icon must exist or bind throws, although the binding does not keep it.
      id = R.id.feature_icon;
      ImageView featureIcon = (ImageView) j0_2.s0(id, rootView);
      if (featureIcon == null) {
        break missingId;
      }

      id = R.id.feature_text;
      TextView featureText = (TextView) j0_2.s0(id, rootView);
      if (featureText == null) {
        break missingId;
      }

      return new ItemCongratulationsFeatureBinding((LinearLayout) rootView, featureText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
