/*
 * Describes an Amazon banner placement of one fixed size and picks sizes to fit a given space. The
 * annotation ties it to the Amazon provider with a required display time of 30. optimizedForSpace
 * and reconfigureWithShowRate each return a new configuration with the same unit id and size and
 * rebuilt options rather than changing this one.
 */
package com.zenrolio.foundation.advertising.configuration;

import e8.AdSizeDp;

@AdUnitProvider(
   name = "Amazon",
   requiredDisplayTime = 30
)
public class AmazonBannerAdUnitConfiguration extends AdUnitConfiguration {
   private final AmazonBannerAdUnitConfiguration.AdSize adSize;

   public AmazonBannerAdUnitConfiguration(String adUnitId, AmazonBannerAdUnitConfiguration.AdSize size) {
      this(adUnitId, size, AdUnitOptions.Default);
   }

   public AmazonBannerAdUnitConfiguration(String adUnitId, AmazonBannerAdUnitConfiguration.AdSize size, AdUnitOptions options) {
      super(adUnitId, options);
      // A null size is rejected here, so adSize is never null when getId and getActualAdSize read
      // it.
      if (size == null) {
         throw new UnsupportedOperationException("Cannot have null ad size");
      } else {
         this.adSize = size;
      }
   }

   /**
    * Chooses 600x90 only when space.height is at least 90 and space.width at least 533, for example
    * 90 and 533. Anything smaller, in either field, gets 320x50.
    */
   public static AmazonBannerAdUnitConfiguration.AdSize bestSizeFor(AdSizeDp space) {
      AmazonBannerAdUnitConfiguration.AdSize size;
      if (space.height >= 90.0F && space.width >= 533.0F) {
         size = AmazonBannerAdUnitConfiguration.AdSize.AD_SIZE_600x90;
      } else {
         size = AmazonBannerAdUnitConfiguration.AdSize.AD_SIZE_320x50;
      }

      return size;
   }

   /**
    * Prefers a 90-high size from sizes when space is at least 90 high. Otherwise, or when no
    * candidate is exactly 90 high or sizes is empty, it falls back to the base class choice. The
    * first 90-high candidate is always taken, and later ones may replace it. With space 500 wide
    * and sizes 728x90 then 600x90, 600 replaces 728 and is returned even though it is wider than
    * the space.
    */
   public static AdSizeDp selectBestSize(AdSizeDp space, AdSizeDp... sizes) {
      AdSizeDp best = null;
      float availableHeight = space.height;
      AdSizeDp result;
      if (availableHeight < 90.0F) {
         result = null;
      } else {
         int count = sizes.length;
         best = null;

         for(int i = 0; i < count; ++i) {
            AdSizeDp candidate = sizes[i];
            if (candidate.height == 90.0F) {
               if (best != null) {
                  float bestWidth = best.width;
                  float candidateWidth = candidate.width;
                  // The candidate replaces best when it is wider and still strictly below
                  // space.width, or narrower while still above space.width. With space.width 700,
                  // best 600 and candidate 728, 600 stays.
                  if ((bestWidth >= candidateWidth || candidateWidth >= space.width) && (bestWidth <= candidateWidth || candidateWidth <= space.width)) {
                     continue;
                  }
               }

               best = candidate;
            }
         }

         result = best;
      }

      if (result == null) {
         result = AdUnitConfiguration.Companion.selectBestSize(space, sizes);
      }

      return result;
   }

   public AdSizeDp getActualAdSize() {
      return new AdSizeDp((float)this.adSize.getWidth(), (float)this.adSize.getHeight());
   }

   public final AmazonBannerAdUnitConfiguration.AdSize getAdSize() {
      return this.adSize;
   }

   /**
    * For AD_SIZE_600x90 this gives "Amazon 600x90".
    */
   public String getId() {
      return "Amazon " + this.adSize.getWidth() + "x" + this.adSize.getHeight();
   }

   /**
    * The space is first fitted to the size's width-to-height ratio, 600/90 or about 6.67 for
    * AD_SIZE_600x90, before the options are rebuilt from it.
    */
   public AdUnitConfiguration optimizedForSpace(AdSizeDp space) {
      return new AmazonBannerAdUnitConfiguration(this.getAdUnitId(), this.adSize, this.reconfigureWithSize(space.fitAspectRatio(this.adSize.getAspectRatio())));
   }

   public AdUnitConfiguration reconfigureWithShowRate(float showRate, int softTimeoutSeconds) {
      return new AmazonBannerAdUnitConfiguration(this.getAdUnitId(), this.adSize, this.reconfigureWithOptions(showRate, softTimeoutSeconds));
   }

   /**
    * Constructor arguments are width then height, although the fields are declared the other way
    * round.
    */
   public static enum AdSize {
      AD_SIZE_320x50(320, 50),
      AD_SIZE_600x90(600, 90),
      AD_SIZE_728x90(728, 90);

      private int height;
      private int width;

      private AdSize(int width, int height) {
         this.width = width;
         this.height = height;
      }

      public float getAspectRatio() {
         return (float)this.width / (float)this.height;
      }

      public final int getHeight() {
         return this.height;
      }

      public final int getWidth() {
         return this.width;
      }
   }
}
