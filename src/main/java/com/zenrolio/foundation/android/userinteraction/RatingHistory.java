package com.zenrolio.foundation.android.userinteraction;

import unnamed.DefaultKeyValueStore;

/**
 * Lost name, written from its caller (RatingActivity): the rating popup's last answer (1 rated in
 * the store, 2 feedback, 3 positive cancelled, 4 negative cancelled) and its showings, in the
 * app's preferences.
 */
public class RatingHistory {
    private static final String KEY_RESULT = "RATING_POPUP_RESULT";
    private static final String KEY_SHOWN = "RATING_POPUP_SHOWN_COUNT";

    public static void saveResult(int result) {
        new DefaultKeyValueStore().setInt(KEY_RESULT, result);
    }

    private int result() {
        return new DefaultKeyValueStore().getInt(KEY_RESULT, 0);
    }

    public boolean isRated() {
        return result() == 1;
    }

    /** A popup closed with no (positive or negative cancel). */
    public boolean isDeclined() {
        return result() == 3 || result() == 4;
    }

    public void registerShown() {
        DefaultKeyValueStore store = new DefaultKeyValueStore();
        store.setInt(KEY_SHOWN, store.getInt(KEY_SHOWN, 0) + 1);
    }
}
