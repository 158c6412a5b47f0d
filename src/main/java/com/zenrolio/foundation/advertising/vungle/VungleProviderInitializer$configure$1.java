/*
 * An SDK initializer that records the consent flag for the Vungle configuration class and adds a
 * launch filter that matches intents aimed at VungleActivity. It then registers that provider's
 * package prefixes and returns Unit right away, without suspending.
 */
package com.zenrolio.foundation.advertising.vungle;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.zenrolio.foundation.android.ActivityLaunchFilters;

import adproviders.AdProviderRegistry;
import adproviders.SdkInitializer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class VungleProviderInitializer$configure$1 implements SdkInitializer {
    public static boolean isVungleActivity(Intent intent) {
        return initialize$lambda$0(intent);
    }

    private static final boolean initialize$lambda$0(Intent intent) {
        ComponentName component = intent.getComponent();
        // An implicit intent has no component and yields null, which never equals the class name,
        // so such intents never match.
        return Intrinsics.areEqual("com.vungle.warren.ui.VungleActivity", component != null ? component.getClassName() : null);
    }

    @Override // adproviders.SdkInitializer
    public Object initialize(Activity activity, boolean z10, Continuation<? super Unit> continuation) {
        AdProviderRegistry.setConsent(VungleBannerAdUnitConfiguration.class, z10);
        // The activity argument is not read; only the consent flag and global registries are
        // touched.
        ActivityLaunchFilters.get().add(intent -> initialize$lambda$0(intent));
        AdProviderRegistry.registerPackages(VungleBannerAdUnitConfiguration.class, new String[]{"com.vungle.warren", "com.iab.omid.library.vungle"});
        return Unit.INSTANCE;
    }
}
