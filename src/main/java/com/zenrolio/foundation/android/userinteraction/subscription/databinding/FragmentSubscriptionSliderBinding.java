/*
 * Gives typed access to the children of an inflated subscription slider layout: a close button and
 * its container, a divider, page indicator, plans view, purchase and skip buttons and a
 * ViewPager2. bind resolves ten ids in a fixed order, stops at the first null result, and builds
 * the binding from the found views. Two of the checked views, the action bar and the top
 * container, only have to be present and of the right type; they are not stored. The root is held
 * only privately and reached through getRoot.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import zenvetec.mobile.magnifier.R;
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;
import com.rd.PageIndicatorView2;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class FragmentSubscriptionSliderBinding implements ViewBinding {
   /**
    * The only reference to the root; there is no public rootView field in this binding.
    */
   private final View root;

   @Override
   public View getRoot() {
      return root;
   }
   public final ImageView closeButton;
   public final FrameLayout closeButtonContainer;
   public final View divider;
   public final PageIndicatorView2 pageIndicator;
   public final PlansView plans;
   public final RoundedButtonRedist purchaseButton;
   public final TextView skipButton;
   public final ViewPager2 viewPager;

   /**
    * The root must be a ConstraintLayout here, but the parameter is only stored as a View.
    */
   public FragmentSubscriptionSliderBinding(ConstraintLayout rootView, ImageView closeButton, FrameLayout closeButtonContainer, View divider, PageIndicatorView2 pageIndicator, PlansView plans, RoundedButtonRedist purchaseButton, TextView skipButton, ViewPager2 viewPager) {
      this.root = rootView;
      this.closeButton = closeButton;
      this.closeButtonContainer = closeButtonContainer;
      this.divider = divider;
      this.pageIndicator = pageIndicator;
      this.plans = plans;
      this.purchaseButton = purchaseButton;
      this.skipButton = skipButton;
      this.viewPager = viewPager;
   }

   public static FragmentSubscriptionSliderBinding bind(View view) {
      // The action bar is looked up first, so a layout missing it fails on this id before any
      // other child is checked.
      int id = R.id.action_bar;
      RelativeLayout actionBar = (RelativeLayout)ViewLookup.findChildView(id, view);
      if (actionBar != null) {
         id = zenvetec.mobile.magnifier.R.id.close_button;
         ImageView closeButton = (ImageView)ViewLookup.findChildView(id, view);
         if (closeButton != null) {
            id = zenvetec.mobile.magnifier.R.id.close_button_container;
            FrameLayout closeButtonContainer = (FrameLayout)ViewLookup.findChildView(id, view);
            if (closeButtonContainer != null) {
               id = zenvetec.mobile.magnifier.R.id.divider;
               // No cast here: any View type satisfies the divider requirement, and only a null
               // result fails.
               View divider = ViewLookup.findChildView(id, view);
               if (divider != null) {
                  id = zenvetec.mobile.magnifier.R.id.page_indicator;
                  PageIndicatorView2 pageIndicator = (PageIndicatorView2)ViewLookup.findChildView(id, view);
                  if (pageIndicator != null) {
                     id = zenvetec.mobile.magnifier.R.id.plans;
                     PlansView plans = (PlansView)ViewLookup.findChildView(id, view);
                     if (plans != null) {
                        id = zenvetec.mobile.magnifier.R.id.purchase_button;
                        RoundedButtonRedist purchaseButton = (RoundedButtonRedist)ViewLookup.findChildView(id, view);
                        if (purchaseButton != null) {
                           id = zenvetec.mobile.magnifier.R.id.skip_button;
                           TextView skipButton = (TextView)ViewLookup.findChildView(id, view);
                           if (skipButton != null) {
                              id = zenvetec.mobile.magnifier.R.id.top_container;
                              // Required as a ConstraintLayout but dropped after the check.
                              ConstraintLayout topContainer = (ConstraintLayout)ViewLookup.findChildView(id, view);
                              if (topContainer != null) {
                                 id = zenvetec.mobile.magnifier.R.id.view_pager;
                                 ViewPager2 viewPager = (ViewPager2)ViewLookup.findChildView(id, view);
                                 if (viewPager != null) {
                                    // The root cast happens only after all ten children were
                                    // found, so a wrong root type surfaces as ClassCastException
                                    // rather than the missing-view message.
                                    return new FragmentSubscriptionSliderBinding((ConstraintLayout)view, closeButton, closeButtonContainer, divider, pageIndicator, plans, purchaseButton, skipButton, viewPager);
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

      // id names the lookup that returned null, for example R.id.plans when the plans view is
      // absent.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
