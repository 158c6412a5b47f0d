/*
 * Validates an inflated trial explanation layout and keeps only its root. bind requires eleven
 * children, checked in this order: an arrow, a text view, three icons, and three titles each
 * followed by a details text. It throws a NullPointerException naming the first one that is
 * missing. None of the found children are stored, so callers get just the ConstraintLayout through
 * getRoot.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zenvetec.mobile.magnifier.R;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class ViewHowTrialWorksBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

   public ViewHowTrialWorksBinding(ConstraintLayout rootView) {
        this.root = rootView;
   }

   public static ViewHowTrialWorksBinding bind(View view) {
      int id = R.id.arrow;
      ImageView arrow = (ImageView)ViewLookup.findChildView(id, view);
      if (arrow != null) {
         id = R.id.how_trial_works_text;
         TextView howTrialWorksText = (TextView)ViewLookup.findChildView(id, view);
         if (howTrialWorksText != null) {
            id = R.id.icon1;
            // icon is reused for icon1, icon2 and icon3; each result only has to be non-null
            // before the next lookup overwrites it.
            ImageView icon = (ImageView)ViewLookup.findChildView(id, view);
            if (icon != null) {
               id = R.id.icon2;
               icon = (ImageView)ViewLookup.findChildView(id, view);
               if (icon != null) {
                  id = R.id.icon3;
                  icon = (ImageView)ViewLookup.findChildView(id, view);
                  if (icon != null) {
                     id = R.id.title1;
                     // Titles and their details alternate: title1, title1_details, title2, and so
                     // on, so a missing title2 is reported before any check of title3.
                     TextView title1 = (TextView)ViewLookup.findChildView(id, view);
                     if (title1 != null) {
                        id = R.id.title1_details;
                        TextView title1Details = (TextView)ViewLookup.findChildView(id, view);
                        if (title1Details != null) {
                           id = R.id.title2;
                           TextView title2 = (TextView)ViewLookup.findChildView(id, view);
                           if (title2 != null) {
                              id = R.id.title2_details;
                              TextView title2Details = (TextView)ViewLookup.findChildView(id, view);
                              if (title2Details != null) {
                                 id = R.id.title3;
                                 TextView title3 = (TextView)ViewLookup.findChildView(id, view);
                                 if (title3 != null) {
                                    id = R.id.title3_details;
                                    TextView title3Details = (TextView)ViewLookup.findChildView(id, view);
                                    if (title3Details != null) {
                                       // Reached only after all eleven lookups returned non-null;
                                       // a root that is not a ConstraintLayout still throws
                                       // ClassCastException here.
                                       return new ViewHowTrialWorksBinding((ConstraintLayout)view);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // If, say, icon2 is missing, id still holds R.id.icon2 and getResourceName turns it into the
      // full resource name for the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
