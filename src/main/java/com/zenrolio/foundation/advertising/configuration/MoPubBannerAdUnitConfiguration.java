/*
 * Describes a MoPub banner placement with one of four fixed sizes, built on the mediator
 * configuration base. Each reconfigure method returns a new instance that keeps the unit id and
 * size and swaps only the options, rather than altering this one.
 */
package com.zenrolio.foundation.advertising.configuration;

import e8.AdSizeDp;

@AdUnitProvider(name = "MoPub")
public class MoPubBannerAdUnitConfiguration extends MediatorAdUnitConfiguration {

  public MoPubBannerAdUnitConfiguration(String adUnitId, AdSize adSize) {
    this(adUnitId, adSize, AdUnitOptions.Default);
  }

  public MoPubBannerAdUnitConfiguration(String adUnitId, AdSize adSize,
                                        AdUnitOptions adUnitOptions) {
    super(adUnitId, adUnitOptions);
    if (adSize == null) {
      throw new UnsupportedOperationException("Cannot have null ad size");
    }
    adSize_ = adSize;
  }

  @Override
  public AdSizeDp getActualAdSize() {
    return adSize_.getSize();
  }

  public AdSize getAdSize() {
    return adSize_;
  }

  @Override
  public String getId() {
    // For Banner480x60 this gives "MoPub 480x60".
    return "MoPub " + adSize_.width + "x" + adSize_.height;
  }

  @Override
  public MediatorAdUnitConfiguration reconfigureWithName(String newName) {
    // Only the name changes: show rate, soft timeout and fixed size are copied from this instance
    // into the new options.
    AdUnitOptions adUnitOptions = new AdUnitOptions(
        newName, getShowRate(), getSoftTimeoutSeconds(), getFixedSizeDp());
    return new MoPubBannerAdUnitConfiguration(getAdUnitId(), adSize_, adUnitOptions);
  }

  @Override
  public AdUnitConfiguration reconfigureWithShowRate(float showRate, int softTimeoutSeconds) {
    return new MoPubBannerAdUnitConfiguration(getAdUnitId(),
                                              adSize_,
                                              reconfigureWithOptions(showRate, softTimeoutSeconds));
  }

  public enum AdSize {
    Banner320x50(320, 50),
    Banner728x90(728, 90),
    Banner600x90(600, 90),
    Banner480x60(480, 60);

    /**
     * Values are given as width then height, so Banner600x90 is 600 wide and 90 high.
     */
    AdSize(int w, int h) {
      width = w;
      height = h;
    }

    public AdSizeDp getSize() {
      return new AdSizeDp(width, height);
    }

    private int width;
    private int height;
  }

  private final AdSize adSize_;
}
