// Stand-in for Google Mobile Ads (AdMob, play-services-ads; no registry serves it): the base of a
// mediation adapter, as BaseAdMobAdapter overrides it.
package com.google.android.gms.ads.mediation;

import android.content.Context;

import java.util.List;

public abstract class Adapter {
    public abstract void initialize(Context context, InitializationCompleteCallback initializationCompleteCallback,
            List<MediationConfiguration> mediationConfigurations);

    public abstract VersionInfo getSDKVersionInfo();

    public abstract VersionInfo getVersionInfo();
}
