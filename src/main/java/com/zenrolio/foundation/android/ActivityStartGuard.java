package com.zenrolio.foundation.android;

import android.content.Intent;

/**
 * Decides whether an activity may start the intents it is asked to (lost name, written from
 * ZenrolioActivity, which drops a start it refuses). Its rule is lost: it refuses only a missing
 * intent.
 */
public final class ActivityStartGuard {
    private static final ActivityStartGuard INSTANCE = new ActivityStartGuard();

    public static ActivityStartGuard getInstance() {
        return INSTANCE;
    }

    public boolean canStartActivity(Intent intent) {
        return intent != null;
    }

    public boolean canStartActivities(Intent[] intents) {
        if (intents == null) return false;
        for (Intent intent : intents) {
            if (!canStartActivity(intent)) return false;
        }
        return true;
    }
}
