/*
 * Gives typed access to a plans view's children: three PlanButtons for monthly, yearly and
 * forever, a discount label, a notice with its container, a forever notice and a TrialText. bind
 * checks nine ids in a fixed order, stops at the first null result and otherwise builds the
 * binding. The root is taken as a plain View with no cast, so any root type is accepted.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import com.zenrolio.foundation.android.userinteraction.subscription.component.PlanButton;
import com.zenrolio.foundation.android.userinteraction.subscription.component.TrialText;

import zenvetec.mobile.magnifier.R;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class ViewPlans2Binding implements ViewBinding {
   
   @Override
   public View getRoot() {
      return rootView;
   }
   /**
    * getRoot returns this field directly, so there is no separate private root; it is assigned in
    * the constructor like the other fields.
    */
   public final View rootView;
   public final TextView discount;
   public final PlanButton forever;
   public final PlanButton monthly;
   public final TextView notice;
   public final FrameLayout noticeContainer;
   public final TextView noticeForever;
   public final TrialText trial;
   public final PlanButton yearly;

   /**
    * Every argument is stored as given; there are no null checks here, and bind is what guarantees
    * non-null children.
    */
   public ViewPlans2Binding(View rootView, TextView discount, PlanButton forever, PlanButton monthly, TextView notice, FrameLayout noticeContainer, TextView noticeForever, TrialText trial, PlanButton yearly) {
      this.rootView = rootView;
      this.discount = discount;
      this.forever = forever;
      this.monthly = monthly;
      this.notice = notice;
      this.noticeContainer = noticeContainer;
      this.noticeForever = noticeForever;
      this.trial = trial;
      this.yearly = yearly;
   }

   public static ViewPlans2Binding bind(View view) {
      int id = R.id.discount;
      TextView discount = (TextView)ViewLookup.findChildView(id, view);
      if (discount != null) {
         id = R.id.discount_anchor;
         // The discount anchor must be present and a Space, but it is not stored.
         Space discountAnchor = (Space)ViewLookup.findChildView(id, view);
         if (discountAnchor != null) {
            id = R.id.forever;
            // The plan buttons are checked in the order forever, monthly, and then yearly, which
            // comes after the notice views and trial text, so yearly is the last id tried.
            PlanButton forever = (PlanButton)ViewLookup.findChildView(id, view);
            if (forever != null) {
               id = R.id.monthly;
               PlanButton monthly = (PlanButton)ViewLookup.findChildView(id, view);
               if (monthly != null) {
                  id = R.id.notice;
                  TextView notice = (TextView)ViewLookup.findChildView(id, view);
                  if (notice != null) {
                     id = R.id.notice_container;
                     FrameLayout noticeContainer = (FrameLayout)ViewLookup.findChildView(id, view);
                     if (noticeContainer != null) {
                        id = R.id.notice_forever;
                        TextView noticeForever = (TextView)ViewLookup.findChildView(id, view);
                        if (noticeForever != null) {
                           id = R.id.trial;
                           TrialText trial = (TrialText)ViewLookup.findChildView(id, view);
                           if (trial != null) {
                              id = R.id.yearly;
                              PlanButton yearly = (PlanButton)ViewLookup.findChildView(id, view);
                              if (yearly != null) {
                                 // view is passed uncast, so no ClassCastException can come from
                                 // the root here.
                                 return new ViewPlans2Binding(view, discount, forever, monthly, notice, noticeContainer, noticeForever, trial, yearly);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Example: a layout without a notice container leaves id at R.id.notice_container for the
      // message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
