/*
 * Holds the analytics events the rating popup logs, each an Event in the shared "Rating" category
 * with its own action name; the private constructor keeps the class a constant holder only.
 */
package com.zenrolio.foundation.android.userinteraction;

import com.zenrolio.foundation.analytics.Event;

/** Lost name, written from its caller (RatingActivity): the rating popup's events. */
public final class RatingEvent {
    private static final String CATEGORY = "Rating";

    public static final Event FEEDBACK = new Event(CATEGORY, "Feedback");
    public static final Event RATED = new Event(CATEGORY, "Rated");
    public static final Event NEGATIVE_CANCELLED = new Event(CATEGORY, "NegativeCancelled");
    public static final Event POSITIVE_CANCELLED = new Event(CATEGORY, "PositiveCancelled");

    private RatingEvent() {
    }
}
