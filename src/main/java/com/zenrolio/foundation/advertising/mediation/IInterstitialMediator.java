/*
 * Contract for interstitial ads by placement: start the mediator, ask whether an ad can show now,
 * and show it with a listener.
 */
package com.zenrolio.foundation.advertising.mediation;

import ads.AdDisplayListener;

public interface IInterstitialMediator {
    void showAd(String placement, AdDisplayListener listener);

    boolean canDisplayAdNow(String placement);

    void start();
}
