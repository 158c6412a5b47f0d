// Stand-in for AppLovin MAX (applovin-sdk; no registry serves it): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();

    String getNetworkName();
}
