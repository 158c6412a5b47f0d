/*
 * Holds an Audience Network AdView together with its requested AdSize, its listener and a pixel
 * converter tied to the view's context. create runs a test-device setup once, shared by all
 * wrappers through the static flag, and then builds the view. Sizing methods turn the wanted size
 * into pixels and set it on the view. loadAd builds a load config carrying whichever listener was
 * last set.
 */
package com.zenrolio.foundation.advertising.facebook;

import android.content.Context;
import android.view.View;

import com.zenrolio.foundation.advertising.configuration.FacebookBannerAdUnitConfiguration;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import g.e.b.c.y.c.AdViews;
import g.e.b.c.y.c.PixelConverter;

import e8.AdSizeDp;

public class FacebookAdWrapper {
   private static boolean initialized;
   private AdListener adListener;
   private final AdView adView;
   private final AdSize adSize;
   private final PixelConverter sizer;

   private FacebookAdWrapper(Context context, String placementId, AdSize size) {
      AdView view = new AdView(context, placementId, size);
      this.adView = view;
      this.adSize = size;
      this.sizer = new PixelConverter(view.getContext());
   }

   public static FacebookAdWrapper create(Context context, String placementId, AdSize size) {
      ensureInitialized();
      return new FacebookAdWrapper(context, placementId, size);
   }

   public static void ensureInitialized() {
      // Test devices are applied only on the first call in the process, and the flag is set either
      // way.
      if (!initialized) {
         FacebookAdProvider.initTestDevices();
      }

      initialized = true;
   }

   public static String formatFailureMessage(AdError error) {
      return error.getErrorMessage();
   }

   private void setAvailableSpacePixels(AdSizeDp space) {
      // A width of -1 means the ad takes the whole of space.width rather than a converted fixed
      // width. The height is always converted.
      float height = this.sizer.toPixels(this.adSize.getHeight());
      // space is expected in pixels here, and both callers pass pixel values.
      float availableWidth = space.width;
      float width;
      if (this.adSize.getWidth() != -1) {
         width = this.sizer.toPixels(this.adSize.getWidth());
      } else {
         width = availableWidth;
      }

      AdViews.setSize(this.adView, new AdSizeDp(width, height));
   }

   public static AdSize toNativeAdSize(FacebookBannerAdUnitConfiguration.AdSize size) {
      // The mapping follows the declaration order of the configuration's AdSize enum. Position 0
      // gives BANNER_320_50, 1 gives BANNER_HEIGHT_50, 2 gives BANNER_HEIGHT_90 and 3 gives
      // INTERSTITIAL; anything else throws UnsupportedOperationException. Reordering that enum
      // changes the result.
      int ordinal = size.ordinal();
      AdSize nativeSize;
      if (ordinal != 0) {
         if (ordinal != 1) {
            if (ordinal != 2) {
               if (ordinal != 3) {
                  throw new UnsupportedOperationException();
               }

               nativeSize = AdSize.INTERSTITIAL;
            } else {
               nativeSize = AdSize.BANNER_HEIGHT_90;
            }
         } else {
            nativeSize = AdSize.BANNER_HEIGHT_50;
         }
      } else {
         nativeSize = AdSize.BANNER_320_50;
      }

      return nativeSize;
   }

   public void destroy() {
      this.adView.destroy();
   }

   public String getSearchModifier() {
      return null;
   }

   public AdView getView() {
      return this.adView;
   }

   public void loadAd() {
      this.adView.loadAd(this.adView.buildLoadAdConfig().withAdListener(this.adListener).build());
   }

   public void setAdListener(AdListener adListener) {
      this.adListener = adListener;
   }

   public void setAvailableSpace(AdSizeDp space) {
      // The dp space is converted to pixels first.
      this.setAvailableSpacePixels(this.sizer.toPixels(space));
   }

   public void setAvailableSpaceAuto() {
      View parent = (View)this.adView.getParent();
      if (parent != null) {
         // Measured sizes are already in pixels, so they go straight through without conversion.
         // With no parent, the view's size is left unchanged.
         AdSizeDp space = new AdSizeDp((float)parent.getMeasuredWidth(), (float)parent.getMeasuredHeight());
         this.setAvailableSpacePixels(space);
      }
   }
}
