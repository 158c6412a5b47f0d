/*
 * Static entry points for Amazon ad setup. configure checks the ad network registry for the Amazon
 * ad unit configuration under the given debug flag, and enableTesting turns on Amazon test ads and
 * logging.
 */
package com.zenrolio.foundation.advertising.admob.adapter.amazon.dtb;

import com.amazon.device.ads.AdRegistration;
import com.zenrolio.foundation.advertising.configuration.AmazonDTBAdUnitConfiguration;

import g.e.b.c.l.d.AdNetworkRegistry;
import com.zenrolio.foundation.runtime.RuntimeInfo;

public final class AmazonDTBAdmobMediation {
    public static final AmazonDTBAdmobMediation INSTANCE = new AmazonDTBAdmobMediation();

    private AmazonDTBAdmobMediation() {
    }

    public static final void configure(boolean debugAd) {
        if (AdNetworkRegistry.alreadyConfigured(AmazonDTBAdUnitConfiguration.class, debugAd)) {
        }
    }

    public static final void enableTesting() {
        RuntimeInfo platform = RuntimeInfo.getInstance();
        // Both settings change only when the runtime reports debug mode, so other runs leave them
        // untouched.
        if (platform.isDebugMode()) {
            AdRegistration.enableTesting(true);
            AdRegistration.enableLogging(true);
        }
    }
}
