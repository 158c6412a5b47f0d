package com.zenrolio.foundation.advertising.admob.mediation;

import e8.AdSizeDp;

/**
 * The AdMob banner custom events' sizes (lost name, written from AdMarvelAdmobAdapter, which offers
 * them as its candidate sizes).
 */
public abstract class BaseAdmobEventBanner {
    public static final AdSizeDp ADSIZE_320x50 = new AdSizeDp(320, 50);
    public static final AdSizeDp ADSIZE_728x90 = new AdSizeDp(728, 90);
}
