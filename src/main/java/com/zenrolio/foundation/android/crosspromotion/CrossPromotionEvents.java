package com.zenrolio.foundation.android.crosspromotion;

import com.zenrolio.foundation.analytics.Event;

/** Lost name, written from its caller (PromotedAppsView): the cross-promotion panel's events. */
public final class CrossPromotionEvents {
    private static final String CATEGORY = "CrossPromotion";

    public static final Event SHARE_APP = new Event(CATEGORY, "ShareApp");
    public static final Event MORE_APPS = new Event(CATEGORY, "MoreApps");

    private CrossPromotionEvents() {
    }
}
