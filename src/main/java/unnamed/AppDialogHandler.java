/*
 * Groups one callback object that implements several single-method interfaces with a set of static
 * helpers that build and throw exceptions. The int mode passed to the constructor is the only
 * state, and only onPreferenceClick reads it. Each mode value picks one debug or settings action,
 * such as opening a screen, showing a dialog or posting a toast. The dialog-action, transformer,
 * version-extractor and registrar hooks behave the same for every mode. Each throw helper is
 * declared void but ends by throwing, so a caller can use it as the final statement of a branch.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.zenrolio.foundation.advertising.admob.AdMobProviderInitializer;
import com.zenrolio.foundation.android.userinteraction.TextValue;
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog;
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton;
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig;
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;
import com.zenrolio.foundation.android.userinteraction.survey.SurveyActivity;
import com.zenrolio.foundation.android.userinteraction.survey.SurveyConfig;
import com.google.android.datatransport.Transformer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.io.EOFException;
import java.util.ConcurrentModificationException;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import zenvetec.mirror.view.dialog.GetMoreScansActivity;
import zenvetec.mobile.magnifier.R;

public final class AppDialogHandler implements OnDialogActionListener, OnPreferenceActionListener, ComponentRegistrarProcessor, Transformer, LibraryVersionComponent.VersionExtractor {
    /**
     * Read only by the switch in onPreferenceClick, where values without a case (for example 0, 5
     * or 8) reach the default branch.
     */
    public final int mode;

    public AppDialogHandler(int i) {
        this.mode = i;
    }

    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwIllegalStateMessage(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * The message is the builder's existing content with value appended, and the caller's builder
     * is changed by this. For example, a builder holding "bad index: " and value 7 gives "bad
     * index: 7".
     */
    public static void throwIllegalArgumentWith(int value, StringBuilder builder) {
        builder.append(value);
        String message = builder.toString();
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIllegalStateOf(Object message) {
        throw new IllegalStateException(message.toString());
    }

    public static void throwIllegalStateWithPrefix(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString().toString());
    }

    /**
     * The message is prefix, then first, then second. For example, prefix "Key ", first 5 and
     * second " missing" give "Key 5 missing", the same text throwIllegalStateConcat builds.
     */
    public static void throwIllegalStateJoined(Object first, String prefix, Object second) {
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message.toString());
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgumentFormat(String format, Object[] args) {
        // If format and args do not match, String.format throws its own IllegalFormatException
        // here, before the IllegalArgumentException is reached.
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwAssertionError(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwIllegalStateConcat(Object first, String prefix, Object second) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwEof() {
        // EOFException is checked, so it is thrown and caught locally, and sneakyThrow then
        // rethrows that same instance without this method declaring it.
        try {
            throw new EOFException();
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword only tells the compiler that
            // this path ends.
            throw sneakyThrow(thrown);
        }
    }

    public static void throwIllegalArgumentOf(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    @Override
    public void onDialogAction(FragmentActivity activity, Object obj) {
        // Does not depend on mode, so every instance forwards dialog actions to the same static
        // call.
        AdMobProviderInitializer.b(activity, obj);
    }

    @Override
    public Object apply(Object obj) {
        // Throws ClassCastException for anything other than a CrashlyticsReport; whatever the
        // static call returns becomes the transformed value.
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
    }

    @Override
    public void onPreferenceClick(FragmentActivity activity, Preference preference) {
        switch (this.mode) {
            case 3:
                AdMobProviderInitializer.e(activity, preference);
                return;
            case 4:
                AdMobProviderInitializer.a(activity, preference);
                return;
            case 6:
                AdMobProviderInitializer.d(activity, preference);
                return;
            case 7: {
                // If the test flag is on, the ad is shown directly. Otherwise the hint is posted
                // to the main looper, so it runs on the main thread after this click callback
                // returns.
                if (AppOpenAdsTestHelper.isTestAppOpenAdsEnabled()) {
                    AppOpenAdsTestHelper.showTestAppOpenAd(activity);
                } else {
                    BaseApplication appInstance = BaseApplication.getInstance();
                    new Handler(Looper.getMainLooper()).post(new ToastRunnable(appInstance, "Please enable test AppOpen Ads first", 0));
                }
                return;
            }
            case 18: {
                SurveyConfig config = UsageSurveyFactory.createUsageSurvey();
                SurveyActivity.start(activity, config);
                return;
            }
            case 19: {
                String nativeImageLine = "NativeId - image: " + AdUnitIds.nativeImageId;
                String nativeMixedLine = "NativeId - mixed: " + AdUnitIds.nativeMixedId;
                String interstitialLine = "InterstitialId: " + AdUnitIds.interstitialId;
                String postitialLine = "PostitialId: " + AdUnitIds.postitialId;
                String appOpenLine = "AppOpenId: " + AdUnitIds.appOpenId;
                // Every line is built by string concatenation, so an id that is null prints as
                // "null"; the banner line is fixed text.
                String message = "BannerId: null\n" + nativeImageLine + "\n" + nativeMixedLine + "\n" + interstitialLine + "\n" + postitialLine + "\n" + appOpenLine;
                InteractionDialogConfig.Builder builder = new InteractionDialogConfig.Builder(new TextValue.Raw("AdUnitIds"));
                builder.message(new TextValue.Raw(message));
                builder.button(new InteractionDialogButton(new TextValue.Res(android.R.string.ok)));
                builder.cancelable();
                builder.canceledOnTouchOutside();
                builder.asDialog();
                InteractionDialogConfig config = builder.build();
                InteractionDialog.Companion.show(activity, config);
                return;
            }
            case 20: {
                // This dialog cannot be dismissed by back or an outside tap, and each of its two
                // buttons only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setCancelable(false);
                builder.setTitle(R.string.camera_error_dialog_title);
                builder.setMessage(R.string.camera_error_message);
                builder.setNegativeButton(R.string.close, (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton(R.string.camera_error_dialog_restart, (dialog, which) -> dialog.dismiss());
                builder.show();
                return;
            }
            case 21: {
                // prepare ran here, before the debug subscription config is created:
                // DebugPurchasesCompanion.prepare() (the debug purchases helper is lost).
                SubscriptionConfig config = SubscriptionConfigs.createSubscriptionConfig(activity, "debug", true, true);
                SubscriptionActivity.Starter.start(activity, config);
                return;
            }
            case 22: {
                InteractionDialogConfig config = DebugDialogConfigs.create(activity);
                InteractionDialog.Companion.show(activity, config);
                return;
            }
            // Covers every mode without its own case above.
            default:
                GetMoreScansActivity.start(activity);
                return;
        }
    }

    /**
     * Gives the target SDK as a decimal string; for example, a target SDK of 33 yields "33".
     */
    @Override
    public String extract(Object obj) {
        // The argument must be a Context; other types throw ClassCastException.
        // The registrar's own extractor (an R8-named lambda): the app's target SDK.
        return String.valueOf(((Context) obj).getApplicationInfo().targetSdkVersion);
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's components unchanged, so this processor neither filters nor
        // wraps them.
        return componentRegistrar.getComponents();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable passes through unchanged. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
