package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.applovin.sdk.R;
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.purchase.BottomCenteredImageView;
import com.zenrolio.foundation.android.userinteraction.purchase.ImageClipper;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;
import com.rd.PageIndicatorView2;

import views.ViewLookup;

import binding.ViewBindingContract;

/**
 * Binding for the last promotion stage. As in ViewPlans2Binding, the root is kept as a plain View
 * without a cast.
 */
public final class ViewPromotionLastStageBinding implements ViewBindingContract {
   public final View rootView;
   public final ImageView imageBackground;
   public final BottomCenteredImageView imageForeground;
   public final PageIndicatorView2 pageIndicator;
   public final PlansView plans;
   public final RoundedButtonRedist purchaseButton;
   public final TextView title;
   public final ViewPager2 viewPager;

   public ViewPromotionLastStageBinding(View rootView, ImageView imageBackground, BottomCenteredImageView imageForeground, PageIndicatorView2 pageIndicator, PlansView plans, RoundedButtonRedist purchaseButton, TextView title, ViewPager2 viewPager) {
      this.rootView = rootView;
      this.imageBackground = imageBackground;
      this.imageForeground = imageForeground;
      this.pageIndicator = pageIndicator;
      this.plans = plans;
      this.purchaseButton = purchaseButton;
      this.title = title;
      this.viewPager = viewPager;
   }

   public static ViewPromotionLastStageBinding bind(View view) {
      // This view must exist and be an ImageClipper, yet it is not passed to the constructor. Only
      // its presence and type are checked.
      int id = R.id.image;
      ImageClipper image = (ImageClipper)ViewLookup.findChildView(id, view);
      if (image != null) {
         id = zenvetec.mobile.magnifier.R.id.image_background;
         ImageView imageBackground = (ImageView)ViewLookup.findChildView(id, view);
         if (imageBackground != null) {
            id = zenvetec.mobile.magnifier.R.id.image_foreground;
            BottomCenteredImageView imageForeground = (BottomCenteredImageView)ViewLookup.findChildView(id, view);
            if (imageForeground != null) {
               id = zenvetec.mobile.magnifier.R.id.page_indicator;
               PageIndicatorView2 pageIndicator = (PageIndicatorView2)ViewLookup.findChildView(id, view);
               if (pageIndicator != null) {
                  id = zenvetec.mobile.magnifier.R.id.plans;
                  PlansView plans = (PlansView)ViewLookup.findChildView(id, view);
                  if (plans != null) {
                     id = zenvetec.mobile.magnifier.R.id.purchase_button;
                     RoundedButtonRedist purchaseButton = (RoundedButtonRedist)ViewLookup.findChildView(id, view);
                     if (purchaseButton != null) {
                        // title's ID comes from com.inmobi.ads.R and image's from
                        // com.applovin.sdk.R. Each lookup uses whatever value those constants
                        // hold.
                        id = com.inmobi.ads.R.id.title;
                        TextView title = (TextView)ViewLookup.findChildView(id, view);
                        if (title != null) {
                           id = zenvetec.mobile.magnifier.R.id.view_pager;
                           ViewPager2 viewPager = (ViewPager2)ViewLookup.findChildView(id, view);
                           if (viewPager != null) {
                              return new ViewPromotionLastStageBinding(view, imageBackground, imageForeground, pageIndicator, plans, purchaseButton, title, viewPager);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id names the first child that was missing, because each step sets it before its lookup.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
