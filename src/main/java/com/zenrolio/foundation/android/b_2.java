package com.zenrolio.foundation.android;

import config.AppSettings;

/**
 * The app's session count: f() is the process-wide instance, c_3 its counter. The first call in a
 * process counts a new session.
 */
public final class b_2 {
    private static b_2 instance;
    public final SessionCounter c_3;

    private b_2(SessionCounter counter) {
        this.c_3 = counter;
    }

    public static b_2 f() {
        if (instance == null) {
            instance = new b_2(new SessionCounter());
        }
        return instance;
    }

    public static final class SessionCounter {
        private final int sessionNumber;

        SessionCounter() {
            // Sessions before this one; 0 on the first run.
            sessionNumber = AppSettings.getInstance().getStorage().getInt("SESSION_COUNT", 0);
            AppSettings.getInstance().getStorage().setInt("SESSION_COUNT", sessionNumber + 1);
        }

        /** Number of this session, counted from 0. */
        public int a() {
            return sessionNumber;
        }
    }
}
