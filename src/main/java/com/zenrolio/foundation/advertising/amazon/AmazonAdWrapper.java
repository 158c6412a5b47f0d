package com.zenrolio.foundation.advertising.amazon;

import com.amazon.device.ads.legacy.AdError;

/**
 * The Amazon ad's wrapper (lost name; only its failure text is called, by
 * AmazonInterstitialAdListenerAdapter): the error's message.
 */
public final class AmazonAdWrapper {
    private AmazonAdWrapper() {
    }

    public static String formatFailureMessage(AdError error) {
        return error.getMessage();
    }
}
