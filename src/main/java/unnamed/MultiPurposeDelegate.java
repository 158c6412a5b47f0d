/*
 * One class serves many unrelated callback interfaces, and some of them pick their behaviour from
 * the kind number fixed at construction. Most static helpers append their arguments to a prefix
 * and throw the result, and two of them pass the exception through sneakyThrow so checked types
 * leave without a throws clause. The preference-click handler runs a debug workflow for the rating
 * prompt: it gets a RatingConfig from the application, then opens the rating screen, reports the
 * stored state, makes the next request due, or resets counters in the KeyValueStore from
 * PreferenceStorage. The remaining callbacks forward their arguments to library calls.
 */
package unnamed;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.preference.Preference;
import androidx.transition.Transition;

import com.appsflyer.internal.AFe1mSDK;
import com.appsflyer.internal.AFf1zSDK;
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingAlgorithmParams;
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreenNew;
import com.android.billingclient.api.BillingResult;
import com.zenrolio.foundation.android.userinteraction.rating.RatingConfig;
import com.zenrolio.foundation.android.userinteraction.rating.RatingRetryAttempt;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.pubmatic.sdk.common.network.POBNetworkHandler;
import com.pubmatic.sdk.common.network.POBNetworkResult;
import com.pubmatic.sdk.crashanalytics.POBCrashReporter;

import io.cloudx.sdk.internal.CXLogger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import kotlinx.serialization.UnknownFieldException;

import zenvetec.mirror.MagnifierApplication;

public final class MultiPurposeDelegate implements OnApplyWindowInsetsListener, OnPreferenceActionListener, Logger2, TabLayoutMediator.TabConfigurationStrategy, TransitionDispatcher, AFe1mSDK, POBNetworkHandler.POBNetworkResultListener {
    /**
     * Chosen once per instance; dispatchTransition, onPreferenceClick and onConfigureTab branch on
     * it, and the other callbacks ignore it.
     */
    public final int kind;

    public MultiPurposeDelegate(int i) {
        this.kind = i;
    }

    public static void throwUnknownField(int index) {
        throw new UnknownFieldException(index);
    }

    /**
     * The int is cast to char for the message, so ch 65 at index 3 reads "Failed writing A at
     * index 3".
     */
    public static void throwWriteFailure(int ch, int index) {
        String message = "Failed writing " + (char) ch + " at index " + index;
        throw new ArrayIndexOutOfBoundsException(message);
    }

    public static void throwWriteFailureLong(int ch, long index) {
        throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) ch + " at index " + index);
    }

    public static void throwNullSubfield(int index, Object source) {
        String message = "Source subfield " + index + " is present but null: " + source;
        throw new IllegalStateException(message);
    }

    /**
     * The prefix comes first in the message even though it is the second parameter, so value 5
     * with prefix "bad: " gives "bad: 5".
     */
    public static void throwIllegalArgument(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Message order is prefix, value, suffix, which differs from the parameter order.
     */
    public static void throwIllegalState(Object value, String prefix, Object suffix) {
        String message = new StringBuilder(prefix).append(value).append(suffix).toString();
        throw new IllegalStateException(message);
    }

    /**
     * The catch catches the object just thrown and rethrows it through sneakyThrow, so it leaves
     * the method as the same exception without being declared.
     */
    public static void throwProtobufException(String message) {
        try {
            throw new com.fyber.inneractive.sdk.protobuf.n1(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalStateJoined(String prefix, Object first, Object second, Object third) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
        throw new IllegalStateException(message);
    }

    /**
     * The cause is kept on the RuntimeException, so its stack trace stays reachable.
     */
    public static void throwWrapped(String prefix, Object first, Object second, Throwable cause) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new RuntimeException(message, cause);
    }

    /**
     * This is the only helper that declares its checked exception, so callers must handle or
     * declare FileNotFoundException.
     */
    public static void throwFileNotFound(Object value, String prefix) throws FileNotFoundException {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new FileNotFoundException(message);
    }

    public static void throwIllegalArgumentJoined(Object value, String prefix, Object suffix) {
        String message = new StringBuilder(prefix).append(value).append(suffix).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * The IOException is checked, and routing it through sneakyThrow lets this method throw it
     * with no throws clause.
     */
    public static void throwIoException(String prefix, Object first, Object second, Object third) {
        try {
            String message = new StringBuilder(prefix).append(first).append(second).append(third).toString();
            throw new IOException(message);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalStateMessage(Object value, String prefix, Object suffix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).append(suffix).toString());
    }

    @Override
    public void dispatchTransition(Transition.TransitionListener listener, Transition transition, boolean reverse) {
        // Mapping: 14 cancel, 15 end, 16 start, 17 pause, and every other kind resume. The
        // reverse flag is ignored.
        int i = this.kind;
        if (i == 14) {
            listener.onTransitionCancel(transition);
        } else if (i != 15) {
            if (i == 16) {
                listener.onTransitionStart(transition);
            } else if (i != 17) {
                listener.onTransitionResume(transition);
            } else {
                listener.onTransitionPause(transition);
            }
        } else {
            listener.onTransitionEnd(transition);
        }
    }

    @Override // unnamed.OnPreferenceActionListener
    public void onPreferenceClick(FragmentActivity activity, Preference preference) {
        // Kind 6 opens the rating screen, 7 shows the stored rating state, 8 makes the next
        // request due, and any other kind resets the stored counters. Each mode first needs a
        // RatingConfig.
        switch (this.kind) {
            case 6: {
                BaseApplication application = BaseApplication.getInstance();
                MagnifierApplication provider = application instanceof MagnifierApplication ? (MagnifierApplication) application : null;
                RatingConfig ratingConfig;
                if (provider != null) {
                    // The app's rating config (MagnifierApplication is the lost RatingConfigProvider).
                    ratingConfig = provider.createRatingConfig();
                } else {
                    ratingConfig = null;
                }
                // The config is null when the application is not a MagnifierApplication or returns
                // none, and then only a toast is shown. Posting to the main looper lets the toast
                // appear even when this runs on another thread.
                if (ratingConfig == null) {
                    BaseApplication application2 = BaseApplication.getInstance();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ToastRunnable(application2, "Application does not implement RatingConfigProvider", 0));
                } else {
                    RatingConfig copy = ratingConfig;
                    RatingScreenNew.start(activity, copy);
                }
                return;
            }
            case 7: {
                BaseApplication application = BaseApplication.getInstance();
                MagnifierApplication provider = application instanceof MagnifierApplication ? (MagnifierApplication) application : null;
                RatingConfig ratingConfig;
                if (provider != null) {
                    ratingConfig = provider.createRatingConfig();
                } else {
                    ratingConfig = null;
                }
                if (ratingConfig == null) {
                    BaseApplication application2 = BaseApplication.getInstance();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ToastRunnable(application2, "Application does not implement RatingConfigProvider", 0));
                } else {
                    // Storage, params and a fresh evaluation all come from the same config, so the
                    // report describes the state that the controller would act on right now.
                    PreferenceStorage storage = new PreferenceStorage(ratingConfig.getStorageConfig());
                    EmpowerRatingAlgorithmParams params = ratingConfig.getEmpowerParams();
                    RatingResult evaluate = new RatingController(ratingConfig).evaluate();
                    int sessionNumber = BaseApplication.getInstance().analyticsSession.launchCount();
                    KeyValueStore prefs = storage.getStore();
                    Long daysSinceShown;
                    // The last-shown age is computed only after the screen has been displayed;
                    // otherwise it stays null and the report says "never".
                    if (prefs.getBoolean("RATING_SCREEN_DISPLAYED", false)) {
                        // Integer division by 86,400,000 ms per day rounds down, so 1.9 days ago
                        // reads as 1. A missing date defaults to now and gives 0.
                        daysSinceShown = Long.valueOf((System.currentTimeMillis() - new Date(prefs.getLong("RATING_SHOWN_DATE", System.currentTimeMillis())).getTime()) / 86400000L);
                    } else {
                        daysSinceShown = null;
                    }
                    int attempt = evaluate.getAttempt();
                    String attemptText;
                    // An attempt of -1 from evaluate is reported as "no attempt"; any other value
                    // is printed as is.
                    if (attempt == -1) {
                        attemptText = "no attempt";
                    } else {
                        attemptText = "attempt " + attempt;
                    }
                    // Limit -1 keeps every ladder entry, each one rendered by KeySelector(7) and
                    // joined with commas without brackets.
                    String ladder = CollectionsKt.joinToString(params.getRetryAttempts(), ", ", "", "", -1, "...", new KeySelector(7));
                    StringBuilder sb = new StringBuilder();
                    sb.append("Would show now: " + evaluate.getShouldShow() + " (" + attemptText + ")");
                    sb.append("\n\n");
                    sb.append("Rating given: " + storage.ratingStage());
                    sb.append('\n');
                    sb.append("User choice: " + storage.getUserChoice());
                    sb.append('\n');
                    sb.append("Shown: " + prefs.getInt("RATING_SHOW_COUNT", 0) + " time(s)");
                    sb.append('\n');
                    if (daysSinceShown == null) {
                        sb.append("Last shown: never");
                    } else {
                        sb.append("Last shown: session " + prefs.getInt("RATING_SHOWN_LAUNCH_NUMBER", 0) + ", " + daysSinceShown + " day(s) ago");
                    }
                    sb.append('\n');
                    sb.append("Current session: " + sessionNumber);
                    sb.append('\n');
                    sb.append("Attempts used: " + prefs.getInt("RATING_ATTEMPT", 0));
                    sb.append("\n\n");
                    // This line only describes the first-request rule as text for the two flow
                    // variants; it computes nothing.
                    sb.append("First request: ".concat(ratingConfig.isAlternateFlow() ? "3rd session" : "5th session + 2 days"));
                    sb.append('\n');
                    sb.append("Retry ladder: " + ladder);
                    sb.append('\n');
                    sb.append("Then every " + params.getRepeatDays() + " days");
                    new AlertDialog.Builder(activity).setTitle("Rating state").setMessage(sb.toString()).setPositiveButton("OK", null).show();
                }
                return;
            }
            case 8: {
                BaseApplication application = BaseApplication.getInstance();
                MagnifierApplication provider = application instanceof MagnifierApplication ? (MagnifierApplication) application : null;
                RatingConfig ratingConfig;
                if (provider != null) {
                    ratingConfig = provider.createRatingConfig();
                } else {
                    ratingConfig = null;
                }
                if (ratingConfig == null) {
                    BaseApplication application2 = BaseApplication.getInstance();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ToastRunnable(application2, "Application does not implement RatingConfigProvider", 0));
                } else {
                    EmpowerRatingAlgorithmParams params = ratingConfig.getEmpowerParams();
                    PreferenceStorage storage = new PreferenceStorage(ratingConfig.getStorageConfig());
                    KeyValueStore prefs = storage.getStore();
                    boolean displayed = prefs.getBoolean("RATING_SCREEN_DISPLAYED", false);
                    // A state that was never shown is first marked shown, and the dialog prefix
                    // later reports that this happened.
                    if (!displayed) {
                        storage.markShown();
                    }
                    int attempt = prefs.getInt("RATING_ATTEMPT", 0);
                    List attempts = params.getRetryAttempts();
                    int repeatDays = params.getRepeatDays();
                    // RATING_ATTEMPT is used as a zero-based index into the retry ladder, and
                    // getOrNull returns null past the end. With a two-entry ladder, attempt 0 uses
                    // the first entry and reports "attempt 1", while attempt 2 gives null.
                    RatingRetryAttempt nextAttempt = (RatingRetryAttempt) CollectionsKt.getOrNull(attempts, attempt);
                    String str;
                    if (nextAttempt == null) {
                        // Once the ladder is used up, only the repeat interval is scheduled, with
                        // zero sessions.
                        storage.scheduleNext(0, repeatDays);
                        str = "ladder exhausted, waited out the " + repeatDays + "-day repeat";
                    } else {
                        int days = nextAttempt.getDays();
                        int sessions = nextAttempt.getLaunches();
                        storage.scheduleNext(sessions, days);
                        str = "attempt " + (attempt + 1) + ": +" + sessions + " sessions, +" + days + " days";
                    }
                    String prefix = !displayed ? "Marked as shown, then " : "";
                    AlertDialog.Builder title = new AlertDialog.Builder(activity).setTitle("Make next rating request due");
                    // A nonzero store time mark makes the current rating stage be applied again
                    // through RatingScreenNew before the evaluation that follows.
                    if (prefs.getLong("RATING_STORE_TIME_MARK", 0L) != 0L) {
                        int rating = storage.ratingStage();
                        RatingScreenNew.applyStoreRating(storage, rating);
                    }
                    String status;
                    // The evaluation runs after the rescheduling above. If it still says no, the
                    // reason is searched in a fixed order: opt-out flag, feedback issue, ratings 1
                    // to 4, a 5 inside the store window, then any other 5. Rating 0 finds no
                    // reason and gets the plain message.
                    if (new RatingController(ratingConfig).evaluate().getShouldShow()) {
                        status = "Restart the app to see the dialog.";
                    } else {
                        int rating = storage.ratingStage();
                        AnalyticsSession session = BaseApplication.getInstance().analyticsSession;
                        String reason;
                        reasonLookup:
                        {
                            // The opt-out setting's key is read from the analytics session's store
                            // with a default of false, and the text reports a set flag as a
                            // recorded exception.
                            if (session.getStore().getBoolean(session.getOptOutSetting().getKey(), false)) {
                                reason = "an exception was recorded in this install";
                            } else {
                                IssuePreferences feedback = new IssuePreferences();
                                if (feedback.getIssueWasSelected()) {
                                    reason = "an issue was picked in feedback";
                                } else if (1 <= rating && rating < 5) {
                                    int sessions = params.getEarlyStageLaunches();
                                    reason = "a " + rating + "-star rating was given, so it waits " + sessions + " sessions and " + params.getEarlyStageDays() + " days after the last show";
                                } else {
                                    if (rating == 5) {
                                        long windowStart = RatingController.storeWindowStartMs;
                                        long windowEnd = RatingController.storeWindowEndMs;
                                        long storeTime = prefs.getLong("RATING_STORE_TIME", 0L);
                                        // A store-rating time inside the controller's window means the user likely rated in the store
                                        if (storeTime >= windowStart && storeTime <= windowEnd) {
                                            reason = "a 5-star rating was likely left in the store, so it never comes back";
                                            break reasonLookup;
                                        }
                                    }
                                    // A 5 whose store time lies outside the inclusive window falls
                                    // through to here.
                                    if (rating == 5) {
                                        reason = "a 5-star rating was given, so it waits " + params.getFinalStageLaunches() + " sessions and " + params.getFinalStageDays() + " days after the last show";
                                    } else {
                                        reason = null;
                                    }
                                }
                            }
                        }
                        if (reason != null) {
                            status = "The algorithm still won't show it: " + reason + ".";
                        } else {
                            status = "The algorithm still won't show it.";
                        }
                    }
                    title.setMessage(prefix + str + ".\n\n" + status).setPositiveButton("OK", null).show();
                }
                return;
            }
            default: {
                BaseApplication application = BaseApplication.getInstance();
                MagnifierApplication provider = application instanceof MagnifierApplication ? (MagnifierApplication) application : null;
                RatingConfig ratingConfig;
                if (provider != null) {
                    ratingConfig = provider.createRatingConfig();
                } else {
                    ratingConfig = null;
                }
                if (ratingConfig == null) {
                    BaseApplication application2 = BaseApplication.getInstance();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ToastRunnable(application2, "Application does not implement RatingConfigProvider", 0));
                } else {
                    // Reset overwrites eight keys with zero or false instead of removing them.
                    // RATING_SCREEN_DISPLAYED false makes the kind-7 report say "never" again.
                    KeyValueStore prefs = new PreferenceStorage(ratingConfig.getStorageConfig()).getStore();
                    prefs.setBoolean("RATING_SCREEN_DISPLAYED", false);
                    prefs.setInt("RATING_SHOWN_LAUNCH_NUMBER", 0);
                    prefs.setInt("RATING_SHOW_COUNT", 0);
                    prefs.setInt("RATING_USER_CHOICE", 0);
                    prefs.setLong("RATING_SHOWN_DATE", 0L);
                    prefs.setLong("RATING_STORE_TIME", 0L);
                    prefs.setInt("RATING_VALUE", 0);
                    prefs.setInt("RATING_ATTEMPT", 0);
                    BaseApplication application2 = BaseApplication.getInstance();
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new ToastRunnable(application2, "Rating state reset", 0));
                }
                return;
            }
        }
    }

    @Override // com.appsflyer.internal.AFe1mSDK
    public Map fetch(Uri uri) {
        // Passes the uri straight to AFf1zSDK.a and returns its map.
        return AFf1zSDK.a(uri);
    }

    @Override // unnamed.Logger2
    public void log(String str) {
        // Every message goes to CXLogger at debug level under the tag "HttpClient", with no
        // throwable.
        CXLogger.INSTANCE.d("HttpClient", str, null);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Padding is handled by applySafeAreaPadding, and the insets it returns are passed back to
        // the caller.
        return io.cloudx.sdk.internal.renderer.FullscreenViewsKt.applySafeAreaPadding(view, insets);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        // Both branches make the tab's view non-clickable, so every kind ends up with the same
        // result.
        switch (this.kind) {
            case 12:
                tab.view.setClickable(false);
                return;
            default:
                tab.view.setClickable(false);
                return;
        }
    }

    @Override // com.pubmatic.sdk.common.network.POBNetworkHandler.POBNetworkResultListener
    public void onResult(POBNetworkResult pOBNetworkResult) {
        // Each network result is handed to POBCrashReporter.b as is.
        POBCrashReporter.b(pOBNetworkResult);
    }

    public void handlePurchaseConsumed(final BillingResult result, String purchaseToken) {
        // Response code 0 is the billing library's OK code. Any other code shows the failure
        // toast, which includes the result's string form.
        if (result.getResponseCode() == 0) {
            BaseApplication application = BaseApplication.getInstance();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new ToastRunnable(application, "Successfully consumed the purchase, please restart the app", 0));
            return;
        }
        final String str = "Failed to consume the purchase, result = " + result;
        BaseApplication application2 = BaseApplication.getInstance();
        Handler handler2 = new Handler(Looper.getMainLooper());
        handler2.post(new ToastRunnable(application2, str, 0));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the original throwable
        // propagates. The RuntimeException return type is never produced; it only lets callers
        // write "throw sneakyThrow(t)".
        throw (T) thrown;
    }
}
