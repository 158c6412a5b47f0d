package com.zenrolio.foundation.android.crosspromotion;

import com.zenrolio.foundation.analytics.Event;

/**
 * Lost name, written from its callers (PromotedAppsView, UpgradeBannerView): the cross-promotion
 * panel's and banner's events; the names are guessed.
 */
public final class CrossPromotionEvents {
    private static final String CATEGORY = "CrossPromotion";

    public static final Event SHARE_APP = new Event(CATEGORY, "ShareApp");
    public static final Event MORE_APPS = new Event(CATEGORY, "MoreApps");
    public static final Event UPGRADE = new Event(CATEGORY, "Upgrade");

    private CrossPromotionEvents() {
    }
}
