/*
 * One class implements many listener and callback interfaces. It holds a target object and an int
 * type, and each callback casts the target to the class it expects and forwards the call.
 * Callbacks used for several purposes switch on type to pick a handler, so the type given at
 * construction must match the target's class or the cast fails. The other callbacks ignore type
 * and expect a single target class.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import androidx.fragment.app.q;
import androidx.preference.Preference;

import com.appsflyer.internal.connectors.GoogleConnector;
import com.appsflyer.share.SessionReadyListener;
import com.zenrolio.foundation.advertising.admob.rewarded.AdMobRewardedAdUnit;
import com.zenrolio.foundation.advertising.provider.content.INativeAdViewWrapper;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.search.SearchBar;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.cloudx.adapter.digitalturbine.Initializer;
import io.cloudx.adapter.googlewaterfall.GoogleWaterfallAdViewAdapter;
import io.cloudx.adapter.googlewaterfall.GoogleWaterfallAppOpenAdapter;
import io.cloudx.adapter.googlewaterfall.GoogleWaterfallInterstitialAdapter;
import io.cloudx.adapter.googlewaterfall.GoogleWaterfallNativeAdapter;
import io.cloudx.adapter.googlewaterfall.prefetch.AdViewLoader;
import io.cloudx.sdk.CloudXLogger;
import io.cloudx.sdk.CloudXNativeAdView;
import io.cloudx.sdk.internal.httpclient.CloudXResilientDns;
import io.cloudx.sdk.internal.httpclient.HostResolver;
import io.cloudx.sdk.internal.httpclient.OkHttpMetricsEventListener;
import io.cloudx.sdk.internal.telemetry.TelemetryMetricsCollector;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class DispatchingCallback implements ActionCallback, OnUserEarnedRewardListener, OnPaidEventListener,
        OnDialogActionListener, OnSuccessListener, SessionReadyListener, ResponseListener, INativeAdViewWrapper,
        HostResolver, ConfigListener, Continuation, ResultListener, ResponseHandler, ExecutionListener,
        OnFyberMarketplaceInitializedListener, MetricsEventFactory, StateListener,
        SynchronizationGuard.CriticalSection {

    /**
     * Picks the handler in the switching callbacks; the values used are 2, 4, 11, 13, 17 to 19 and
     * 25 to 27, and any other value falls to each switch's default.
     */
    public final int type;
    /**
     * Receives every forwarded call and is cast to a different class in each callback.
     */
    public final Object target;

    /**
     * Binds to a user session with type 0.
     */
    public DispatchingCallback(UserSession session, SessionInfo info) {
        this.type = 0;
        this.target = session;
    }

    public DispatchingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void deliverResponse(Request request) {
        DispatchFunction callback = (DispatchFunction) this.target;
        int marker = ModuleState.initMarker;
        request.getClass();
        // The callback gets true only when the request's origin is ORGANIC.
        callback.invoke(request.origin == UserType.ORGANIC);
    }

    @Override
    public void showInstalledModules(q owner, Preference preference) {
        DynamicModuleManager manager = (DynamicModuleManager) this.target;
        DynamicModuleManager.Companion companion = DynamicModuleManager.companion;
        owner.getClass();
        preference.getClass();
        Set<String> installedModules = manager.installManager.getInstalledModules();
        installedModules.getClass();
        // With no installed modules a fixed notice is posted; otherwise the module names are
        // joined into one message. Both go to a main-looper Handler, so the runnable runs on the
        // main thread whatever thread calls this.
        if (installedModules.isEmpty()) {
            BaseApplication app = BaseApplication.getInstance();
            new Handler(Looper.getMainLooper()).post(new MessageRunnable(app, "No dynamic feature modules installed", 0));
            return;
        }
        String message = StringUtils.concat("Installed modules: ", CollectionsKt.n(installedModules, null, null, null, null, 63));
        BaseApplication app = BaseApplication.getInstance();
        new Handler(Looper.getMainLooper()).post(new NoticeRunnable(app, message, 0));
    }

    @Override
    public TelemetryEventListener createEventListener(MetricsEvent event) {
        return ((OkHttpMetricsEventListener.Companion) null).a((TelemetryMetricsCollector) this.target, event);
    }

    @Override
    public void onBundleEvent(Bundle bundle, String key) {
        MultiActionFunction function = (MultiActionFunction) this.target;
        bundle.getClass();
        function.invoke(key, bundle);
    }

    @Override
    public void logUserEvents(ValueResolver resolver) {
        // Stores a resolved value for each event key registered for this session and logs one base
        // event. It then logs one event per key that has a stored string and finally marks the
        // session complete.
        UserSession session = (UserSession) this.target;
        LinkedHashMap eventKeys = UserEventKeys.eventKeys;
        for (String key : (Iterable<String>) (Iterable) MapsKt.getValue(eventKeys, session)) {
            // The key is mapped through resolveKey before the resolver sees it, and the result is
            // saved under the original key.
            session.properties.putString(key, resolver.resolve(UserEventKeys.resolveKey(session, key)));
        }
        // One factory, built from the user id, the new_user property and the attributes, serves
        // the base event and every per-key event.
        AnalyticsEventFactory factory = new AnalyticsEventFactory(session.getUserId(), session.properties.read("new_user"), session.getAttributes());
        AnalyticsEvent2 baseEvent = factory.createBaseEvent();
        // A custom logger wins, then the cached default. If neither exists, a new default is
        // created and stored in AnalyticsHub so later calls reuse it.
        AnalyticsLogger logger = AnalyticsHub.customLogger;
        if (logger == null) {
            logger = AnalyticsHub.defaultLogger;
            if (logger == null) {
                DefaultAnalyticsLogger defaultLogger = new DefaultAnalyticsLogger();
                logger = defaultLogger;
                AnalyticsHub.defaultLogger = defaultLogger;
            }
        }
        logger.log(baseEvent);
        for (String key : (Iterable<String>) (Iterable) MapsKt.getValue(eventKeys, session)) {
            String string = session.properties.getString(key);
            // A key whose stored value is null produces no event.
            if (string == null) {
                continue;
            }
            AnalyticsEvent2 event = factory.createEvent(string);
            AnalyticsLogger eventLogger = AnalyticsHub.customLogger;
            if (eventLogger == null) {
                eventLogger = AnalyticsHub.defaultLogger;
                if (eventLogger == null) {
                    DefaultAnalyticsLogger defaultLogger = new DefaultAnalyticsLogger();
                    eventLogger = defaultLogger;
                    AnalyticsHub.defaultLogger = defaultLogger;
                }
            }
            eventLogger.log(event);
        }
        UserEventKeys.complete(session);
    }

    @Override
    public Object execute() {
        // Runs as a critical section. Type 26 loads client metrics, type 27 runs the event store
        // clean-up, and any other type passes the target to the uploader's static c method.
        switch (this.type) {
            case 26:
                return ((ClientHealthMetricsStore) this.target).loadClientMetrics();
            case 27:
                return ((EventStore) this.target).cleanUp();
        }
        return Uploader.c((Uploader) this.target);
    }

    @Override
    public void notifyVisibility(int i, boolean visible) {
        // A null delegate drops the notification.
        VisibilityDelegate delegate = ((FragmentHost) target).delegate;
        if (delegate != null) {
            delegate.notifyVisibility(i, visible);
        }
    }

    public boolean insertContent(InputConnectionHost host, int flags, Bundle bundle) {
        ContentReceiver receiver = (ContentReceiver) this.target;
        Bundle bundle2 = bundle;
        // From API 25, when flag bit 1 is set, requestPermission is called first; if it throws,
        // the insert returns false. The content info then goes into a copy of the extras, so the
        // caller's bundle is left unchanged.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                host.contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) host.contentInfo.getInputContentInfo();
            bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentCompat contentInfo = host.contentInfo;
        // The content URI becomes the single item of a ClipData labeled with the description, and
        // the link URI and the extras are attached to the builder.
        ClipData data = new ClipData(contentInfo.getDescription(), new ClipData.Item(contentInfo.getContentUri()));
        ClipDataBuilder clipBuilder = new ClipDataBuilder(data, 2);
        Uri uri = contentInfo.getLinkUri();
        ExtrasBuilder extrasBuilder = clipBuilder.builder;
        extrasBuilder.setData(uri);
        extrasBuilder.setExtras(bundle2);
        // Returns true only when receiveContent returns null for the built payload.
        return DrawableUtils.receiveContent(receiver, extrasBuilder.build()) == null;
    }

    @Override
    public Object getAdView() {
        // Returns the target itself as the ad view.
        CloudXNativeAdView adView = (CloudXNativeAdView) this.target;
        Logger2 logger = LoggerHolder.logger;
        return adView;
    }

    @Override
    public void onFyberMarketplaceInitialized(OnFyberMarketplaceInitializedListener.FyberInitStatus status) {
        Initializer.a((CloudXLogger) target, status);
    }

    @Override
    public void onPaidEvent(AdValue value) {
        // Type 2 goes to the ad view loader and types 17 to 19 to the ad view, app open and
        // interstitial waterfall adapters. Any other type goes to the native adapter.
        switch (this.type) {
            case 2:
                AdViewLoader.b((AdViewLoader) target, value);
                return;
            case 17:
                GoogleWaterfallAdViewAdapter.a((GoogleWaterfallAdViewAdapter) target, value);
                return;
            case 18:
                GoogleWaterfallAppOpenAdapter.b((GoogleWaterfallAppOpenAdapter) target, value);
                return;
            case 19:
                GoogleWaterfallInterstitialAdapter.b((GoogleWaterfallInterstitialAdapter) target, value);
                return;
        }
        GoogleWaterfallNativeAdapter.c((GoogleWaterfallNativeAdapter) target, value);
    }

    @Override
    public void onQueryPurchasesResponse(PurchasesResult result, List list) {
        GoogleConnector.a((GoogleConnector) target, result, list);
    }

    @Override
    public void onSessionReady() {
        ModuleState state = (ModuleState) this.target;
        // The task runs on the state's own handler thread, not on the caller's thread.
        state.handler.post(new ModuleStateTask(state, 0));
    }

    @Override
    public void onSuccess(Object obj) {
        // Type 4 hands the result to a ResultCallback and every other type to a DispatchFunction,
        // so the target must be the matching class.
        switch (this.type) {
            case 4:
                ResultCallback callback = (ResultCallback) target;
                DynamicModuleManager.Companion companion = DynamicModuleManager.companion;
                callback.invoke(obj);
                return;
            default:
                DispatchFunction function = (DispatchFunction) target;
                int marker = ProcessFlags.initMarker;
                function.invoke(obj);
                return;
        }
    }

    @Override
    public void onTouchExplorationStateChanged(boolean enabled) {
        SearchBar.p((SearchBar) target, enabled);
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        AdMobRewardedAdUnit.a((AdMobRewardedAdUnit) target, item);
    }

    @Override
    public List resolve(String str) {
        return ((CloudXResilientDns.Companion) null).a((Context) this.target, str);
    }

    @Override
    public Object then(Task task) {
        // Type 11 needs a Callable target, 13 a remote config instance and 25 a session reporting
        // coordinator; any other type needs a CountDownLatch.
        switch (this.type) {
            case 11:
                return CrashlyticsWorker.b((Callable) this.target, task);
            case 13:
                return FirebaseRemoteConfig.b((FirebaseRemoteConfig) this.target, task);
            case 25:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
        }
        return Utils.a((CountDownLatch) this.target, task);
    }
}
