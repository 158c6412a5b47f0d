/*
 * Sorts the time since a stored request start into a coarse label and logs that label with an
 * attribution payload. The main constructor takes a prefs store, a user type supplier, a tracker
 * and a millisecond clock, and the Context constructor supplies default ones. reportAttribution
 * reads the clock and subtracts the "request_started_at" long kept in the store's preferences. It
 * then sends one "UserAttributionResolved" event.
 */
package unnamed;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.time.Duration;
import kotlin.time.DurationUnit;

public final class AttributionResolver {

    public UserType userType;

    public final PrefsStore prefsStore;

    public final Function0 userTypeProvider;

    public final Tracker analyticsTracker;

    public final Function0<Long> clock;


    public AttributionResolver(PrefsStore prefsStore, Function0<? extends UserType> userTypeProvider, Tracker tracker, Function0<Long> clock) {
        this.prefsStore = prefsStore;
        this.userTypeProvider = userTypeProvider;
        this.analyticsTracker = tracker;
        this.clock = clock;
    }

    /**
     * The prefs store must be a ContextPrefsStore and the tracker an AdProvider, or the casts
     * throw. The clock and the stored start must share the same millisecond base.
     */
    public final void reportAttribution(Request payload) {
        long now = ((Number) this.clock.invoke()).longValue();
        ContextPrefsStore store = (ContextPrefsStore) this.prefsStore;
        // A missing key reads as 0, so elapsed then equals the raw clock value.
        long elapsed = now - store.preferences.getLong("request_started_at", 0L);
        // A start later than now would give a negative span; clamping to 0 puts it in the "<5s"
        // bucket.
        long clamped = elapsed >= 0 ? elapsed : 0L;
        Duration.Companion companion = Duration.Companion;
        long elapsedSpan = TimeSpans.ofLong(clamped, DurationUnit.MILLISECONDS);
        DurationUnit seconds = DurationUnit.SECONDS;
        String str = ">7d";
        // Limits are tested from smallest to largest and are inclusive: 5,000 ms gives "<5s",
        // 5,001 ms gives "5-15s", 20,000 ms gives "15-30s", and more than 7 days gives ">7d".
        if (TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(5, seconds)) <= 0) {
            str = "<5s";
        }
        else if (TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(15, seconds)) <= 0) {
            str = "5-15s";
        }
        else if (TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(30, seconds)) <= 0) {
            str = "15-30s";
        }
        else if (TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(45, seconds)) <= 0) {
            str = "30-45s";
        }
        else {
            DurationUnit minutes = DurationUnit.MINUTES;
            if (TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(1, minutes)) <= 0) {
                str = "45-60s";
            }
            else if (TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(5, minutes)) <= 0) {
                str = "1-5m";
            }
            else if (TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(15, minutes)) <= 0) {
                str = "5-15m";
            }
            else if (TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(30, minutes)) <= 0) {
                str = "15-30m";
            }
            else {
                DurationUnit hours = DurationUnit.HOURS;
                str = TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(1, hours)) <= 0 ? "30-60m" : TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(6, hours)) <= 0 ? "1-6h" : TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(12, hours)) <= 0 ? "6-12h" : TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(1, DurationUnit.DAYS)) <= 0 ? "12-24h" : TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(3, DurationUnit.DAYS)) <= 0 ? "1-3d" : TimeSpan.compare(elapsedSpan, TimeSpans.ofInt(7, DurationUnit.DAYS)) <= 0 ? "3-7d" : ">7d";
            }
        }
        AdProvider adProvider = (AdProvider) this.analyticsTracker;
        adProvider.getClass();
        // The bucket label and the payload are passed together inside one CallbackDispatcher.
        Analytics.logEvent("UserAttributionResolved", new CallbackDispatcher(12, str, payload));
    }

    /**
     * Defaults: preferences from the context, a method reference to userType() on a new
     * UserTypeSource, a fixed AdProvider constant as tracker, and ClockFunction.INSTANCE as the
     * clock.
     */
    public AttributionResolver(Context context) {
        this(new ContextPrefsStore(context), (Function0) new MethodRef(0, new UserTypeSource(), UserTypeSource.class, "userType", "userType()Lcom/zenrolio/foundation/analytics/appsflyer/attribution/UserType;", 0, 2), AdProvider.PROVIDER_PANGLE, ClockFunction.INSTANCE);
    }

}
