package com.zenrolio.foundation.android;

import unnamed.BaseApplication;

/**
 * The app's session count: f() is the process-wide instance, c_3 its counter, read from the
 * application's analytics session.
 */
public final class b_2 {
    private static b_2 instance;
    public final SessionCounter c_3 = new SessionCounter();

    public static b_2 f() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    public static final class SessionCounter {
        /** Sessions before this one; 0 on the first run. */
        public int a() {
            return BaseApplication.getInstance().analyticsSession.getNumber() - 1;
        }

        /** Written from RatingActivity's config: whether this is the first session. */
        public boolean isFirstSession() {
            return a() == 0;
        }

        /** Written from RatingActivity's config: this session's number, 1 on the first. */
        public int getSessionCount() {
            return a() + 1;
        }
    }
}
