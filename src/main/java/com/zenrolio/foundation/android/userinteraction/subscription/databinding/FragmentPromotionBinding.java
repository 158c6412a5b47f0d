/*
 * Gives typed access to the children of an inflated promotion layout: close, next and skip
 * controls, a page indicator and a ViewPager2. The static bind method looks up each required child
 * by id in a fixed order, stops at the first null result, and otherwise passes the found views to
 * the constructor. getRoot and the public rootView field return the same ConstraintLayout.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;
import com.rd.PageIndicatorView2;

import zenvetec.mobile.magnifier.R;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class FragmentPromotionBinding implements ViewBinding {
    private final View root;

    @Override
    public View getRoot() {
        return root;
    }

   public final ConstraintLayout rootView;
   public final ImageView closeButton;
   public final RoundedButtonRedist nextButton;
   public final PageIndicatorView2 pageIndicator;
   public final TextView skipButton;
   public final ViewPager2 viewPager;

   /**
    * Stores the views as given without null checks; only bind guarantees they are non-null.
    */
   public FragmentPromotionBinding(ConstraintLayout rootView, ImageView closeButton, RoundedButtonRedist nextButton, PageIndicatorView2 pageIndicator, TextView skipButton, ViewPager2 viewPager) {
        this.root = rootView;
      this.rootView = rootView;
      this.closeButton = closeButton;
      this.nextButton = nextButton;
      this.pageIndicator = pageIndicator;
      this.skipButton = skipButton;
      this.viewPager = viewPager;
   }

   public static FragmentPromotionBinding bind(View view) {
      // id is updated before each lookup, so after a failed one it still holds the id of the
      // missing view for the error message.
      int id = R.id.close_button;
      ImageView closeButton = (ImageView)ViewLookup.findChildView(id, view);
      if (closeButton != null) {
         id = R.id.header;
         // The header must exist as a TextView, but it is not kept in the binding.
         TextView header = (TextView)ViewLookup.findChildView(id, view);
         if (header != null) {
            id = R.id.next_button;
            RoundedButtonRedist nextButton = (RoundedButtonRedist)ViewLookup.findChildView(id, view);
            if (nextButton != null) {
               id = R.id.page_indicator;
               PageIndicatorView2 pageIndicator = (PageIndicatorView2)ViewLookup.findChildView(id, view);
               if (pageIndicator != null) {
                  id = R.id.skip_button;
                  TextView skipButton = (TextView)ViewLookup.findChildView(id, view);
                  if (skipButton != null) {
                     id = R.id.view_pager;
                     ViewPager2 viewPager = (ViewPager2)ViewLookup.findChildView(id, view);
                     if (viewPager != null) {
                        return new FragmentPromotionBinding((ConstraintLayout)view, closeButton, nextButton, pageIndicator, skipButton, viewPager);
                     }
                  }
               }
            }
         }
      }

      // Example: a layout lacking the skip button leaves id at R.id.skip_button, and the thrown
      // message ends with that resource's full name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
