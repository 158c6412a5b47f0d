/*
 * No-op mediator that never reports an ad as ready and never displays one; in debug mode a show
 * request fails with an exception.
 */
package com.zenrolio.foundation.advertising.mediation;

import ads.AdDisplayListener;

import com.zenrolio.foundation.runtime.RuntimeInfo;

public class NullInterstitialMediator implements IInterstitialMediator {
    @Override
    public void showAd(String placement, AdDisplayListener listener) {
        // Outside debug mode the call just returns and the listener is never notified.
        if (RuntimeInfo.getInstance().isDebugMode()) {
            throw new UnsupportedOperationException("Cannot display ads (dummy implementation)");
        }
    }

    @Override
    public boolean canDisplayAdNow(String placement) {
        return false;
    }

    @Override
    public void start() {
    }
}
