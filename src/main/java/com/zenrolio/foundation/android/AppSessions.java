package com.zenrolio.foundation.android;

import unnamed.BaseApplication;

/**
 * The app's session count: getInstance() is the process-wide instance, sessionCounter its
 * counter, read from the application's analytics session.
 */
public final class AppSessions {
    private static AppSessions instance;
    public final SessionCounter sessionCounter = new SessionCounter();

    public static AppSessions getInstance() {
        if (instance == null) {
            instance = new AppSessions();
        }
        return instance;
    }

    public static final class SessionCounter {
        /** Sessions before this one; 0 on the first run. */
        public int getPreviousSessionCount() {
            return BaseApplication.getInstance().analyticsSession.getNumber() - 1;
        }

        /** Written from RatingActivity's config: whether this is the first session. */
        public boolean isFirstSession() {
            return getPreviousSessionCount() == 0;
        }

        /** Written from RatingActivity's config: this session's number, 1 on the first. */
        public int getSessionCount() {
            return getPreviousSessionCount() + 1;
        }
    }
}
