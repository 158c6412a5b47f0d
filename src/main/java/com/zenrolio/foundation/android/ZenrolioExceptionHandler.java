package com.zenrolio.foundation.android;

import android.app.ActivityManager;
import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.KeyValueBuilder;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.AnalyticsLogger;
import unnamed.AnalyticsSession;
import unnamed.BaseApplication;
import unnamed.CrashKeysInitializer;
import unnamed.ReasonResolver;

/**
 * Reports uncaught exceptions to the analytics logger, with the session they ended.
 */
public final class ZenrolioExceptionHandler {
    public AnalyticsLogger logger;
    public AnalyticsSession session;

    /**
     * Resolvers of known crash reasons (as ExceptionHandler's handlers); the first answer is the
     * crash's "reason" key.
     */
    public final Queue<ReasonResolver> handlers = new ConcurrentLinkedQueue<>();

    /**
     * Either field may still be null when a crash comes early in the start.
     */
    public void report(Thread thread, Throwable throwable) {
        Context app = BaseApplication.appInstance;
        if (app != null) {
            // The app's state at the crash, as Crashlytics custom keys.
            ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(state);
            boolean foreground = state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            boolean visible = foreground || state.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
            new CrashKeysInitializer(visible, foreground, app, null).invoke(new KeyValueBuilder(FirebaseCrashlytics.getInstance()));
        }
        if (logger == null) {
            return;
        }
        if (session != null) {
            logger.setKey("session", String.valueOf(session.getNumber()));
        }
        for (ReasonResolver resolver : handlers) {
            String reason = resolver.resolveReason(throwable);
            if (reason != null) {
                logger.setKey("reason", reason);
                break;
            }
        }
        logger.log("Uncaught exception in " + thread.getName() + ": " + throwable);
    }
}
