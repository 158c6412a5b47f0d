/*
 * Binds a promotion comment item, exposing only its comment TextView while requiring five star
 * ImageViews to be present. bind checks the comment first, then star1 through star5, and throws on
 * the first id whose lookup returns null.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zenvetec.mobile.magnifier.R;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class ItemPromotionCommentBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

   public final TextView comment;

   public ItemPromotionCommentBinding(ConstraintLayout rootView, TextView comment) {
        this.root = rootView;
      this.comment = comment;
   }

   public static ItemPromotionCommentBinding bind(View view) {
      int id = R.id.comment;
      TextView comment = (TextView)ViewLookup.findChildView(id, view);
      if (comment != null) {
         // One local, star, is reused for all five lookups; each result is only null-checked and
         // then overwritten, so none of the stars reach the binding.
         id = R.id.star1;
         ImageView star = (ImageView)ViewLookup.findChildView(id, view);
         if (star != null) {
            id = R.id.star2;
            star = (ImageView)ViewLookup.findChildView(id, view);
            if (star != null) {
               id = R.id.star3;
               star = (ImageView)ViewLookup.findChildView(id, view);
               if (star != null) {
                  id = R.id.star4;
                  star = (ImageView)ViewLookup.findChildView(id, view);
                  if (star != null) {
                     id = R.id.star5;
                     star = (ImageView)ViewLookup.findChildView(id, view);
                     if (star != null) {
                        // Getting here means all six lookups succeeded; the root must also be a
                        // ConstraintLayout or the cast throws.
                        return new ItemPromotionCommentBinding((ConstraintLayout)view, comment);
                     }
                  }
               }
            }
         }
      }

      // For instance, a missing star3 leaves id at R.id.star3.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
