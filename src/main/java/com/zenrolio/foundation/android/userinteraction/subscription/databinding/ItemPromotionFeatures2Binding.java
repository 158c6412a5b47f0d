/*
 * Binds a feature item laid out in a FrameLayout, keeping its image, subtitle and title. bind
 * looks these up in that order and throws a NullPointerException naming the first missing id;
 * getRoot and rootView return the same FrameLayout.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import zenvetec.mobile.magnifier.R;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class ItemPromotionFeatures2Binding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

   public final FrameLayout rootView;
   public final ImageView image;
   public final TextView subtitle;
   public final TextView title;

   public ItemPromotionFeatures2Binding(FrameLayout rootView, ImageView image, TextView subtitle, TextView title) {
        // root and rootView are set from the same argument, so both always refer to one object.
        this.root = rootView;
      this.rootView = rootView;
      this.image = image;
      this.subtitle = subtitle;
      this.title = title;
   }

   public static ItemPromotionFeatures2Binding bind(View view) {
      int id = R.id.image;
      ImageView image = (ImageView)ViewLookup.findChildView(id, view);
      if (image != null) {
         id = zenvetec.mobile.magnifier.R.id.subtitle;
         TextView subtitle = (TextView)ViewLookup.findChildView(id, view);
         if (subtitle != null) {
            // The title id comes from a different R class than the image and subtitle ids, so the
            // lookup uses whatever value that class defines.
            id = com.inmobi.ads.R.id.title;
            TextView title = (TextView)ViewLookup.findChildView(id, view);
            if (title != null) {
               return new ItemPromotionFeatures2Binding((FrameLayout)view, image, subtitle, title);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
