/*
 * Holds an Amazon DTB slot UUID and a fixed ad size, always with default options. Every instance
 * reports the id "AmazonDTB" whatever its size, and getActualAdSize returns the size exactly as
 * passed in.
 */
package com.zenrolio.foundation.advertising.configuration;

import e8.AdSizeDp;

@AdUnitProvider(
   name = "AmazonDTB"
)
public class AmazonDTBAdUnitConfiguration extends AdUnitConfiguration {
   private final AdSizeDp adSizeDp;
   private final String slotUUID;

   public AmazonDTBAdUnitConfiguration(String adUnitId, String slotUUID, AdSizeDp adSizeDp) {
      super(adUnitId, AdUnitOptions.Default);
      this.slotUUID = slotUUID;
      this.adSizeDp = adSizeDp;
   }

   public AdSizeDp getActualAdSize() {
      return this.adSizeDp;
   }

   public String getId() {
      return "AmazonDTB";
   }

   public String getSlotUUID() {
      return this.slotUUID;
   }

   public AdUnitConfiguration reconfigureWithShowRate(float showRate, int softTimeoutSeconds) {
      return null;
   }
}
