/*
 * Lazy supplier whose kind, fixed at construction, selects what invoke returns. Some kinds return
 * shared singletons or application-held objects. Others build a new object on every call: cases 3,
 * 14, 18, 19, 20, 23 and 28. Kinds 0, 1 and 22 yield only Unit, and any kind outside 0 to 28 falls
 * to the default.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

import io.cloudx.adapter.googlecommon.GooglePrefetchWorker;
import io.cloudx.adapter.googlecommon.PlacementController;
import io.cloudx.adapter.googlewaterfall.prefetch.LegacyPreloaderFacadesKt;
import io.cloudx.adapter.googlewaterfall.prefetch.NativeLoader;
import io.cloudx.sdk.internal.ads.banner.NativeAdViewBridge;
import io.cloudx.sdk.internal.common.SuspendableTimer;
import io.cloudx.sdk.internal.renderer.mraid.MraidAdActivity;
import io.cloudx.sdk.internal.wire.v2.SDKBlockProvider;

import java.util.EnumMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zenvetec.mirror.MirrorApplication;
import zenvetec.mirror.view.activity.SettingActivity;

public final class ServiceFactory implements Function0<Object> {
    public final int kind;

    public ServiceFactory(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 22 produce no object, only Unit.INSTANCE.
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return GooglePrefetchWorker.a();
            case 3:
                return new RequestQueue();
            case 4:
                // Returns the coordinator the application already holds, so every call shares one
                // instance.
                return BaseApplication.getInstance().startupCoordinator;
            case 5:
                return DefaultOptions.INSTANCE;
            case 6:
                return DefaultPolicy.INSTANCE;
            case 7:
                return DefaultLimits.INSTANCE;
            case 8:
                return DefaultState.INSTANCE;
            case 9:
                return DefaultFilters.INSTANCE;
            case 10:
                return LegacyPreloaderFacadesKt.h();
            case 11:
                return LegacyPreloaderFacadesKt.g();
            case 12:
                return LegacyPreloaderFacadesKt.k();
            case 13:
                return MraidAdActivity.f();
            case 14:
                GalleryAdRegistry.Companion companion = GalleryAdRegistry.Companion;
                // Each call creates a new, empty EnumMap keyed by AdPlacement, so callers never
                // share it.
                return new EnumMap(AdPlacement.class);
            case 15:
                return NativeAdViewBridge.a();
            case 16:
                return NativeLoader.a();
            case 17:
                return PlacementController.a();
            case 18:
                return new TrialToggleViewFactory();
            case 19:
                return new StateContainer();
            case 20:
                return new SharedPrefsHolder();
            case 21:
                int holderStability = SharedPrefsHolder.stability;
                Context context = BaseApplication.getInstance();
                // Mode 0 is Context.MODE_PRIVATE; the framework caches preferences by name, so
                // repeated calls return the same "promo_preferences" object.
                return context.getSharedPreferences("promo_preferences", 0);
            case 22:
                return Unit.INSTANCE;
            case 23:
                int storeStability = KeyValueStoreModule.stability;
                return new DefaultKeyValueStore();
            case 24:
                return SDKBlockProvider.a();
            case 25:
                int activityStability = SettingActivity.stability;
                // The result comes from MirrorApplication's static settings provider at the time
                // of the call.
                return MirrorApplication.settingsProvider.provide();
            case 26:
                // "audio" is the value of Context.AUDIO_SERVICE, so the cast to AudioManager
                // matches what the framework returns.
                Object systemService = BaseApplication.getInstance().getSystemService("audio");
                return (AudioManager) systemService;
            case 27:
                return OfferingMerger.INSTANCE;
            case 28:
                List entries = SurveyDefaults.getEntries();
                return new SurveyPreferences();
            default:
                // Any kind not listed above, including negative values and values above 28,
                // returns SuspendableTimer.a().
                return SuspendableTimer.a();
        }
    }
}
