/*
 * Binds a feature item laid out in a ConstraintLayout, keeping its image, subtitle and title. bind
 * looks up the image, a spacer, the subtitle and the title in that order, stopping at the first
 * null result, and passes the three kept views to the constructor.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zenvetec.mobile.magnifier.R;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class ItemPromotionFeaturesBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

   /**
    * There is no public rootView field; the root is reached only through getRoot.
    */
   public final ImageView image;
   public final TextView subtitle;
   public final TextView title;

   public ItemPromotionFeaturesBinding(ConstraintLayout rootView, ImageView image, TextView subtitle, TextView title) {
        this.root = rootView;
      this.image = image;
      this.subtitle = subtitle;
      this.title = title;
   }

   public static ItemPromotionFeaturesBinding bind(View view) {
      int id = R.id.image;
      ImageView image = (ImageView)ViewLookup.findChildView(id, view);
      if (image != null) {
         id = R.id.spacer;
         // The spacer must be present and a Space, but it is not stored.
         Space spacer = (Space)ViewLookup.findChildView(id, view);
         if (spacer != null) {
            id = zenvetec.mobile.magnifier.R.id.subtitle;
            TextView subtitle = (TextView)ViewLookup.findChildView(id, view);
            if (subtitle != null) {
               id = com.inmobi.ads.R.id.title;
               TextView title = (TextView)ViewLookup.findChildView(id, view);
               if (title != null) {
                  return new ItemPromotionFeaturesBinding((ConstraintLayout)view, image, subtitle, title);
               }
            }
         }
      }

      // A missing spacer, for example, yields a message naming R.id.spacer even though the binding
      // never exposes it.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
