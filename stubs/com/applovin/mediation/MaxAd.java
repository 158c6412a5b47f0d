// Stand-in for AppLovin MAX (applovin-sdk; no registry serves it): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();

    // The impression data that the revenue logger reads; the stand-in's ads carry none.
    default MaxAdFormat getFormat() { return null; }

    default double getRevenue() { return 0; }

    default String getCreativeId() { return null; }

    default String getDspName() { return null; }

    default String getDspId() { return null; }
}
