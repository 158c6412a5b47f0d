/*
 * Factory used as a lazy initializer: the index given at construction selects which object invoke
 * creates or fetches. Indices 0 to 9 each have their own case, and any other value, negatives
 * included, falls to the default SDK call. The cases that use new build a fresh object on every
 * invoke.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import androidx.core.content.ContextCompat;

import com.appsflyer.internal.AFc1aSDK;
import com.appsflyer.internal.AFc1jSDK;
import com.appsflyer.internal.AFg1oSDK;
import com.appsflyer.internal.AFj1eSDK;

import io.cloudx.sdk.internal.renderer.vast.VastParser;
import io.cloudx.sdk.internal.telemetry.TelemetryMetricsCollector;
import io.cloudx.sdk.internal.util.ThreadUtils;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;

public final class ServiceProviders implements Function0 {
    public final int index;

    public ServiceProviders(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // TelemetryMetricsCollector's lazy instance
                return new TelemetryMetricsCollector();
            case 1:
                // ThreadUtils' lazy MainImmediateDispatcher
                return Dispatchers.getMain().getImmediate();
            case 2:
                // ThreadUtils' lazy mainHandler
                return new Handler(Looper.getMainLooper());
            case 3:
                // Survey storage backed by a newly created usage survey.
                return new SurveyStorage(UsageSurveyFactory.createUsageSurvey());
            case 4:
                Context appContext = BaseApplication.getInstance();
                // Fails with NullPointerException if no application instance has been set.
                appContext.getClass();
                // Private mode, so only this app can read these preferences.
                return appContext.getSharedPreferences("usage_scenario_survey_preferences", Context.MODE_PRIVATE);
            case 5:
                // VastParser's lazily created parser
                return new VastParser();
            case 6:
                BaseApplication appContext2 = BaseApplication.getInstance();
                appContext2.getClass();
                // ContextCompat.getSystemService returns null when no vibrator service exists, so
                // callers must handle null.
                return (Vibrator) ContextCompat.getSystemService(appContext2, Vibrator.class);
            case 7:
                // Cases 7 through 9 and the default return whatever the SDK's static accessors
                // give, without wrapping it.
                return AFc1aSDK.f();
            case 8:
                return AFc1jSDK.a();
            case 9:
                return AFg1oSDK.a();
            default:
                return AFj1eSDK.a();
        }
    }
}
