// Stand-in for AppLovin MAX (applovin-sdk; no registry serves it): an ad's paid revenue.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
