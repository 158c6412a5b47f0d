/*
 * During configure, the Vungle SDK initializer is registered with the registry, with false as its
 * first argument. A listener is then added that pushes consent after initialization.
 */
package com.zenrolio.foundation.advertising.vungle;

import android.content.Context;

import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer;

import adproviders.AdProviderRegistry;

public final class VungleProviderInitializer extends AdProviderInitializer {
    @Override // com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
    public void configure(Context context) {
        // The context parameter is not used by either registration.
        AdProviderRegistry.registerInitializer(false, new VungleProviderInitializer$configure$1());
        AdProviderRegistry.addInitializationListener(new VungleProviderInitializer$configure$2());
    }
}
