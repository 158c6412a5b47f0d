/*
 * A content provider that serves no data and only runs startup work: when Android creates it,
 * onCreate registers an activity lifecycle handler on the application, passing this provider and
 * the value 1. Every query, insert, update, delete and getType call returns zero or null.
 */
package com.zenrolio.marketing.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import cache.BoundedCache;

import lifecycle.ActivityLifecycleHandler;

public class NotificationPromotionInitProvider extends ContentProvider {

    public static final int NONE = 0;

    /**
     * Bounded at 20 and public, so the lifecycle handler that receives this provider can reach it.
     */
    public final BoundedCache cache = new BoundedCache(20);

    public NotificationPromotionInitProvider() {
    }

    @Override
    public final int delete(final Uri value, final String value1, final String[] value2) {
        return NONE;
    }

    @Override
    public final String getType(final Uri value) {
        return null;
    }

    @Override
    public final Uri insert(final Uri value, final ContentValues value1) {
        return null;
    }

    @Override
    public final boolean onCreate() {
        final Context value = this.getContext();
        // The cast throws ClassCastException if the provider's context is not an Application.
        final Application application = (Application) value;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleHandler(this, 1));
        return false;
    }

    @Override
    public final Cursor query(final Uri value, final String[] value1, final String value2, final String[] value3, final String value4) {
        return null;
    }

    @Override
    public final int update(final Uri value, final ContentValues value1, final String value2, final String[] value3) {
        return NONE;
    }
}
