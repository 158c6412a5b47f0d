/*
 * A listener that, once initialization finishes, passes the consent flag to the Vungle SDK as
 * opted in or opted out.
 */
package com.zenrolio.foundation.advertising.vungle;

import com.vungle.warren.Vungle;

import adproviders.AdProviderRegistry;

public final class VungleProviderInitializer$configure$2 implements AdProviderRegistry.InitializationListener {
    @Override // adproviders.AdProviderRegistry.InitializationListener
    public void onInitializationFinished(boolean z10) {
        // When the SDK is not initialized, the consent update is skipped entirely.
        if (Vungle.isInitialized()) {
            Vungle.updateConsentStatus(z10 ? Vungle.Consent.OPTED_IN : Vungle.Consent.OPTED_OUT, "1.0.0");
        }
    }
}
