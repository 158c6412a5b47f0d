/*
 * Gives typed access to the final promotion stage: background and foreground images, a page
 * indicator, plans view, purchase button, title and ViewPager2. bind looks up eight ids in a fixed
 * order and returns a binding once all are found; otherwise it throws a NullPointerException
 * naming the first missing id. The root view is stored uncast as rootView and returned by getRoot.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import zenvetec.mobile.magnifier.R;
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.zenrolio.foundation.android.userinteraction.subscription.component.PlansView;
import com.rd.PageIndicatorView2;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class ViewPromotionLastStageBinding implements ViewBinding {
   
   @Override
   public View getRoot() {
      return rootView;
   }
   /**
    * Public and also the value getRoot returns; there is no separate private root field.
    */
   public final View rootView;
   public final ImageView imageBackground;
   public final ImageView imageForeground;
   public final PageIndicatorView2 pageIndicator;
   public final PlansView plans;
   public final RoundedButtonRedist purchaseButton;
   public final TextView title;
   public final ViewPager2 viewPager;

   /**
    * Assigns each view unchanged; null checks happen only in bind.
    */
   public ViewPromotionLastStageBinding(View rootView, ImageView imageBackground, ImageView imageForeground, PageIndicatorView2 pageIndicator, PlansView plans, RoundedButtonRedist purchaseButton, TextView title, ViewPager2 viewPager) {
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
      // This view must exist and be an FrameLayout, yet it is not passed to the constructor. Only
      // its presence and type are checked.
      int id = R.id.image;
      FrameLayout image = (FrameLayout)ViewLookup.findChildView(id, view);
      if (image != null) {
         id = zenvetec.mobile.magnifier.R.id.image_background;
         // The two image views are checked after the image container, so a missing container is
         // reported even when both images exist.
         ImageView imageBackground = (ImageView)ViewLookup.findChildView(id, view);
         if (imageBackground != null) {
            id = zenvetec.mobile.magnifier.R.id.image_foreground;
            ImageView imageForeground = (ImageView)ViewLookup.findChildView(id, view);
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
                        // R here is the imported zenvetec.mobile.magnifier.R, the same class the
                        // fully qualified ids in this method use.
                        id = R.id.title;
                        TextView title = (TextView)ViewLookup.findChildView(id, view);
                        if (title != null) {
                           id = zenvetec.mobile.magnifier.R.id.view_pager;
                           ViewPager2 viewPager = (ViewPager2)ViewLookup.findChildView(id, view);
                           if (viewPager != null) {
                              // view is passed without a cast, so a root of any View type is
                              // accepted.
                              return new ViewPromotionLastStageBinding(view, imageBackground, imageForeground, pageIndicator, plans, purchaseButton, title, viewPager);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // id holds the last attempted lookup; for example, a missing page indicator gives a message
      // ending with the page_indicator resource name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
