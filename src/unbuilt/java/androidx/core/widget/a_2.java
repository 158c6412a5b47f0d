/*
 * A single Runnable that carries one target object and an integer task code, so many small
 * deferred actions can share one class. The constructor stores both, and run() switches on the
 * code, casts the target to the type that branch expects, and performs that branch's action once.
 * The actions cover UI visibility changes, scroll shadows, logger and exception-handler setup,
 * notification proxy setup, ad and MRAID view state, and turning off the camera flashlight. Any
 * code outside 0 to 24 falls through to the flashlight branch. A code paired with a target of the
 * wrong type fails with ClassCastException only when run() executes, not at construction.
 */
package androidx.core.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.impl.h_2;
import androidx.dynamicanimation.animation.DynamicAnimation;

import callbacks.IndexedConsumer;

import checks.NullChecks;

import com.applovin.exoplayer2.ui.f;
import com.zenrolio.foundation.android.ExceptionHandler;
import com.zenrolio.foundation.android.c_2;
import com.zenrolio.foundation.android.j_2;
import com.zenrolio.foundation.android.userconsent.ConsentActivity;
import com.zenrolio.foundation.android.userinteraction.rating.RatingScreen;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.inmobi.media.iz;
import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler$a;
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.interstitial.InterstitialAdActivity;
import com.smaato.sdk.nativead.view.ViewVisibilityObserver;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.RewardedError;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdImpl$a;
import com.smaato.sdk.rewarded.csm.RewardedCsmAdPresenter;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.vast.player.VastVideoPlayerPresenter$c;
import com.smaato.sdk.video.vast.widget.VastVideoPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.yahoo.ads.e0_2;
import com.yahoo.ads.r0_2;
import com.yahoo.ads.webview.MRAIDExpandedActivity;
import com.yahoo.ads.webview.b_2;

import flashlight.CameraFlashlight;
import flashlight.FlashlightState;

import inapppurchase.GooglePlayInAppPurchaseClient;

import intentguard.IntentGuardCompanion;

import java.util.List;

import logging.Logger;

import messaging.ProxyNotificationInitializer;

import zenvetec.mobile.magnifier.R;

import screens.ScrollShadowDetailsScreen;
import screens.ScrollShadowFormScreen;
import screens.ScrollShadowScreen;

import app.support.AppUtils;

import targetcallbacks.TargetConsumer;

import viewutils.ViewUtils;

public final class a_2 implements Runnable {
    /**
     * Task code that picks the switch branch in run(); it is final, so each instance always
     * performs the same action.
     */
    public final int c;
    /**
     * Target the selected branch casts and acts on; its runtime type must match what that code's
     * branch expects.
     */
    public final Object d;

    /**
     * Nothing is checked here; a mismatched pair is only detected by the cast inside run().
     */
    public a_2(Object obj, int taskType) {
        this.c = taskType;
        this.d = obj;
    }


    @Override // java.lang.Runnable
    public final void run() {
        // Only the Firebase branch assigns and reads this flag.
        boolean enabled;
        // Each case runs one deferred action on the captured target.
        switch (this.c) {
            case 0:
                ContentLoadingProgressBar.a((ContentLoadingProgressBar) this.d);
                return;
            case 1:
                ((f) this.d).b();
                return;
            case 2:
                // The intent's string form goes into the toast text, and duration 1 is
                // Toast.LENGTH_LONG.
                Intent intent = (Intent) this.d;
                IntentGuardCompanion intentGuardCompanion = j_2.c;
                Toast.makeText(c_2.h(), "Starting intent blocked.\nIntent: " + intent, 1).show();
                return;
            case 3:
                GooglePlayInAppPurchaseClient googlePlayInAppPurchaseClient = (GooglePlayInAppPurchaseClient) this.d;
                NullChecks.checkParameterNotNull(googlePlayInAppPurchaseClient, "this$0");
                // The factory must supply at least one logger; a null or empty list reaches the
                // IllegalStateException below and nothing is initialized.
                List<Logger> create = googlePlayInAppPurchaseClient.loggersFactory.create();
                if (!(create == null || create.isEmpty())) {
                    NullChecks.checkExpressionNotNull(create, "loggers");
                    googlePlayInAppPurchaseClient.loggers = create;
                    ExceptionHandler exceptionHandler = c_2.h().f_3;
                    // The default handler is replaced only when it is not already an
                    // ExceptionHandler.b_2, so running this task again keeps the handler installed
                    // by an earlier run.
                    if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionHandler.b_2)) {
                        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler.new b_2());
                    }
                    // The initialized flag is set before the follow-up task is queued, so that
                    // task runs with the flag already true.
                    googlePlayInAppPurchaseClient.initialized.set(true);
                    googlePlayInAppPurchaseClient.executor.execute(new h_2(googlePlayInAppPurchaseClient, 7));
                    return;
                }
                throw new IllegalStateException("At least one logger must be supplied".toString());
            case 4:
                ConsentActivity consentActivity = (ConsentActivity) this.d;
                ConsentActivity.a_2 consentCompanion = ConsentActivity.g_3;
                NullChecks.checkParameterNotNull(consentActivity, "this$0");
                ((TextView) consentActivity.findViewById(R.id.consent_activity_header_view)).setText(R.string.consent_activity_header_text2);
                consentActivity.findViewById(R.id.consent_activity_main).setVisibility(8);
                consentActivity.findViewById(R.id.consent_activity_buttons_main).setVisibility(8);
                consentActivity.findViewById(R.id.consent_activity_learn_more).setVisibility(0);
                consentActivity.findViewById(R.id.consent_activity_ok_button).setVisibility(0);
                return;
            case 5:
                RatingScreen ratingScreen = (RatingScreen) this.d;
                RatingScreen.a_2 ratingCompanion = RatingScreen.l;
                NullChecks.checkParameterNotNull(ratingScreen, "this$0");
                // The fifth star's ImageView from the binding is handed to s(); the binding check
                // ensures a null view fails here with a named message.
                ImageView imageView = ratingScreen.o().l;
                NullChecks.checkExpressionNotNull(imageView, "binding.star5");
                ratingScreen.s(imageView);
                return;
            case 6:
                ScrollShadowScreen scrollScreen = (ScrollShadowScreen) this.d;
                ScrollShadowScreen.Companion scrollCompanion = ScrollShadowScreen.Companion;
                NullChecks.checkParameterNotNull(scrollScreen, "this$0");
                // The toolbar shadow shows whenever the view is scrolled away from the top, that
                // is, whenever scrollY is not 0.
                int scrollY = scrollScreen.getBinding().scrollView.getScrollY();
                scrollScreen.getBinding().toolbar.setShadowVisibility(scrollY != 0);
                int height = scrollScreen.getBinding().scrollView.getChildAt(0).getHeight();
                int height2 = scrollScreen.getBinding().scrollView.getHeight();
                // The bottom is reached when viewport height plus scroll offset covers the child's
                // height. For example, content 1200, viewport 800 and scrollY 400 give 1200 >=
                // 1200, so the shadow fades to alpha 0. At scrollY 300 the sum is 1100, so it
                // springs to 1. Content shorter than the viewport always counts as at the bottom.
                boolean atBottom = height2 + scrollY >= height;
                View view = scrollScreen.getBinding().shadow;
                NullChecks.checkExpressionNotNull(view, "binding.shadow");
                DynamicAnimation.ViewProperty viewProperty = DynamicAnimation.ALPHA;
                NullChecks.checkExpressionNotNull(viewProperty, "ALPHA");
                // A spring animation moves the alpha to its target rather than setting it at once.
                AppUtils.getSpringAnimation(view, viewProperty).animateToFinalPosition(atBottom ? 0.0f : 1.0f);
                return;
            case 7:
                ScrollShadowFormScreen formScreen = (ScrollShadowFormScreen) this.d;
                ScrollShadowFormScreen.Companion formCompanion = ScrollShadowFormScreen.Companion;
                NullChecks.checkParameterNotNull(formScreen, "this$0");
                // Same top-shadow and bottom-fade calculation as the previous branch, applied to
                // the form screen's binding; the branches must be kept in step if one changes.
                int scrollY2 = formScreen.getBinding().scrollView.getScrollY();
                formScreen.getBinding().toolbar.setShadowVisibility(scrollY2 != 0);
                int height3 = formScreen.getBinding().scrollView.getChildAt(0).getHeight();
                int height4 = formScreen.getBinding().scrollView.getHeight();
                boolean atBottom2 = height4 + scrollY2 >= height3;
                View view2 = formScreen.getBinding().shadow;
                NullChecks.checkExpressionNotNull(view2, "binding.shadow");
                DynamicAnimation.ViewProperty viewProperty2 = DynamicAnimation.ALPHA;
                NullChecks.checkExpressionNotNull(viewProperty2, "ALPHA");
                AppUtils.getSpringAnimation(view2, viewProperty2).animateToFinalPosition(atBottom2 ? 0.0f : 1.0f);
                return;
            case 8:
                ScrollShadowDetailsScreen detailsScreen = (ScrollShadowDetailsScreen) this.d;
                ScrollShadowDetailsScreen.Companion detailsCompanion = ScrollShadowDetailsScreen.Companion;
                NullChecks.checkParameterNotNull(detailsScreen, "this$0");
                // Same calculation again for the details screen.
                int scrollY3 = detailsScreen.getBinding().scrollView.getScrollY();
                detailsScreen.getBinding().toolbar.setShadowVisibility(scrollY3 != 0);
                int height5 = detailsScreen.getBinding().scrollView.getChildAt(0).getHeight();
                int height6 = detailsScreen.getBinding().scrollView.getHeight();
                boolean atBottom3 = height6 + scrollY3 >= height5;
                View view3 = detailsScreen.getBinding().shadow;
                NullChecks.checkExpressionNotNull(view3, "binding.shadow");
                DynamicAnimation.ViewProperty viewProperty3 = DynamicAnimation.ALPHA;
                NullChecks.checkExpressionNotNull(viewProperty3, "ALPHA");
                AppUtils.getSpringAnimation(view3, viewProperty3).animateToFinalPosition(atBottom3 ? 0.0f : 1.0f);
                return;
            case 9:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.d;
                Context context = firebaseMessaging.d;
                Context applicationContext = context.getApplicationContext();
                // Falls back to the stored context when no application context is returned, so the
                // preferences lookup always has a context.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("com.google.firebase.messaging", 0);
                // A stored true flag means the proxy was already set up, and the branch returns
                // before reading the manifest.
                if (sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                    return;
                }
                try {
                    Context applicationContext2 = context.getApplicationContext();
                    PackageManager packageManager = applicationContext2.getPackageManager();
                    if (packageManager == null) {
                        enabled = true;
                    } else {
                        // Flag 128 is PackageManager.GET_META_DATA, needed for
                        // applicationInfo.metaData to be filled.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                        // Delegation defaults to enabled when there is no package manager, no
                        // metadata, or no such key. A missing package in the catch below also
                        // leaves it enabled.
                        if (applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            enabled = true;
                        } else {
                            enabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        }
                    }
                } catch (PackageManager.NameNotFoundException notFound) {
                    enabled = true;
                }
                // Below API level 29 no proxy setup happens, and the completed task created here
                // is discarded.
                if (!(Build.VERSION.SDK_INT >= 29)) {
                    Tasks.forResult(null);
                    return;
                }
                // The initializer runs synchronously on this thread with its completion source;
                // the returned task is not awaited or kept.
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                new ProxyNotificationInitializer(context, enabled, taskCompletionSource).run();
                taskCompletionSource.getTask();
                return;
            case 10:
                iz.a((iz) this.d);
                return;
            case 11:
                AdInteractor.c((AdInteractor) this.d);
                return;
            case 12:
                AppBackgroundAwareHandler.a((AppBackgroundAwareHandler) this.d);
                return;
            case 13:
                ((AppBackgroundAwareHandler$a) this.d).this$0.pauseAction();
                return;
            case 14:
                ((LocationAwareGdprImpl) this.d).checkConsentCountry();
                return;
            case 15:
                InterstitialAdActivity.d((InterstitialAdActivity) this.d);
                return;
            case 16:
                ((NativeAdViewModel) this.d).launchPrivacyUrl();
                return;
            case 17:
                ViewVisibilityObserver.c((ViewVisibilityObserver) this.d);
                return;
            case 18:
                RewardedCsmAdPresenter.Listener listener = (RewardedCsmAdImpl$a) this.d;
                // Reports an INTERNAL_ERROR to the outer ad's event listener, passing that outer
                // ad as the source.
                listener.this$0.eventListener.onAdError(listener.this$0, RewardedError.INTERNAL_ERROR);
                return;
            case 19:
                ((MraidInteractor) this.d).handleVisibilityParamsCheck();
                return;
            case 20:
                ResizeManager resizeManager = (ResizeManager) this.d;
                // The consumer, built with code 26, only runs when resizeManager.e is non-null;
                // otherwise nothing happens.
                Objects.onNotNull(resizeManager.e, new TargetConsumer(resizeManager, 26));
                return;
            case 21:
                VastElementPresenter.Listener listener2 = (VastVideoPlayerPresenter$c) this.d;
                // The reference may yield no view, in which case the consumer is skipped, but
                // onClickSuccess() below still runs either way.
                Objects.onNotNull((VastVideoPlayerView) listener2.this$0.vastVideoPlayerViewReference.get(), new IndexedConsumer(13));
                listener2.this$0.onClickSuccess();
                return;
            case 22:
                VastVideoPlayerView.b((VastVideoPlayerView) this.d);
                return;
            case 23:
                r0_2 adObject = (r0_2) this.d;
                e0_2 adCompanion = r0_2.m;
                adObject.d();
                return;
            case 24:
                b_2.d webViewCallback = (b_2.d) this.d;
                // Nothing happens while the state is "loading"; every other state at least hides x
                // and may notify the listener.
                if (!TextUtils.equals("loading", webViewCallback.this$0.v.e)) {
                    // When t is set the state becomes "hidden" and the expanded or resized restore
                    // below is skipped.
                    if (webViewCallback.this$0.t) {
                        webViewCallback.this$0.v.j("hidden");
                    } else if (TextUtils.equals("expanded", webViewCallback.this$0.v.e) || TextUtils.equals("resized", webViewCallback.this$0.v.e)) {
                        if (TextUtils.equals("expanded", webViewCallback.this$0.v.e)) {
                            // An expanded view closes its hosting MRAIDExpandedActivity, and a
                            // b_2.g instance also closes L.v.
                            Activity expandedActivity = ViewUtils.findActivity(webViewCallback.this$0);
                            if (expandedActivity instanceof MRAIDExpandedActivity) {
                                expandedActivity.finish();
                            }
                            if (webViewCallback.this$0 instanceof b_2.g) {
                                ((b_2.g) webViewCallback.this$0).L.v.close(null);
                            }
                        }
                        // E is non-null only while the view is detached from its original parent;
                        // this block puts the view back there.
                        if (webViewCallback.this$0.E != null) {
                            if (TextUtils.equals("resized", webViewCallback.this$0.v.e)) {
                                // A resized view runs e() before being detached from its current
                                // parent.
                                webViewCallback.e();
                            }
                            ViewUtils.removeFromParent(webViewCallback.this$0);
                            Activity parentActivity = ViewUtils.findActivity(webViewCallback.this$0.E);
                            if (parentActivity != null) {
                                ((MutableContextWrapper) webViewCallback.this$0.getContext()).setBaseContext(parentActivity);
                                if (webViewCallback.this$0.H != null) {
                                    // The x and y saved in H become the view's translation again
                                    // before it is re-added to E with F.
                                    webViewCallback.this$0.setTranslationX(webViewCallback.this$0.H.x);
                                    webViewCallback.this$0.setTranslationY(webViewCallback.this$0.H.y);
                                }
                                webViewCallback.this$0.E.addView(webViewCallback.this$0, webViewCallback.this$0.F);
                            }
                            // These four fields are cleared even when no activity was found, so a
                            // later close does not try the restore again.
                            webViewCallback.this$0.E = null;
                            webViewCallback.this$0.G = null;
                            webViewCallback.this$0.F = null;
                            webViewCallback.this$0.H = null;
                        }
                        // After the restore attempt, expanded and resized both end in the
                        // "default" state.
                        webViewCallback.this$0.v.j("default");
                    }
                    webViewCallback.this$0.x.setVisibility(8);
                    // The close callback goes only to views that are not b_2.g; for b_2.g the
                    // L.v.close call above covers the expanded case.
                    if (!(webViewCallback.this$0 instanceof b_2.g)) {
                        webViewCallback.this$0.getWebViewListener().close();
                        return;
                    }
                    return;
                }
                return;
            default:
                CameraFlashlight cameraFlashlight = (CameraFlashlight) this.d;
                Camera camera = cameraFlashlight.camera;
                // With no open camera only the stored state is changed; stopPreview and release
                // are skipped.
                if (camera != null) {
                    try {
                        camera.stopPreview();
                        cameraFlashlight.camera.release();
                    } catch (Throwable throwable) {
                        try {
                            c_2.i().b("disableFlashlight failed", throwable);
                        } catch (Throwable logFailure) {
                            // If the logging call itself throws, the camera is cleared before that
                            // error propagates, so no path keeps a stale camera reference.
                            cameraFlashlight.camera = null;
                            throw logFailure;
                        }
                    }
                    cameraFlashlight.camera = null;
                }
                // The flashlight is marked off whenever this branch completes normally, whether or
                // not a camera was open.
                FlashlightState.setEnabled(false);
                return;
        }
    }
}
