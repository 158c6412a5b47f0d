package com.zenrolio.foundation.android.crosspromotion;

import com.zenrolio.foundation.analytics.Event;

/** The cross-promotion banner's events (lost; written from UpgradeBannerView; names guessed). */
public final class CrossPromotionEvents {
    private static final String CATEGORY = "CrossPromotion";

    public static final Event UPGRADE = new Event(CATEGORY, "Upgrade");

    private CrossPromotionEvents() {
    }
}
