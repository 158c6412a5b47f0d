package com.zenrolio.foundation.android.crosspromotion;

import com.zenrolio.foundation.advertising.inhouse.InHouseApp;

import java.util.List;

/**
 * Lost name, written from its caller (PromotedAppsView): the apps a cross-promotion panel lists
 * (the in-house apps, each with its banner's icon and name).
 */
public class PromotedApps {
    private final List<InHouseApp> apps;

    public PromotedApps(List<InHouseApp> apps) {
        this.apps = apps;
    }

    public List<InHouseApp> getApps() {
        return apps;
    }
}
