package com.zenrolio.foundation.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.BaseApplication;

/** Lost name, written from its caller (RatingActivity): whether an app store can show this app's page. */
public final class MarketSupport {
    private MarketSupport() {
    }

    public static boolean isAvailable() {
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
