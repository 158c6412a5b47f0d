package unnamed;

import android.content.Context;
import android.os.Vibrator;

import com.appsflyer.internal.AFc1aSDK;
import com.appsflyer.internal.AFc1jSDK;
import com.appsflyer.internal.AFg1oSDK;
import com.appsflyer.internal.AFj1eSDK;

import io.cloudx.sdk.internal.renderer.vast.VastParser;
import io.cloudx.sdk.internal.telemetry.TelemetryMetricsCollector;
import io.cloudx.sdk.internal.util.ThreadUtils;

import kotlin.jvm.functions.Function0;

/**
 * One Function0 class whose index picks which object invoke creates or returns.
 */
public final class ServiceProviders implements Function0 {
    public final int index;

    public ServiceProviders(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0 to 9 are matched exactly; any other value returns AFj1eSDK.a().
        switch (this.index) {
            case 0:
                return TelemetryMetricsCollector.a();
            case 1:
                return ThreadUtils.a();
            case 2:
                return ThreadUtils.c();
            case 3:
                KProperty[] kPropertyArr = SurveySettings.delegatedProperties;
                return new SurveyStorage(UsageSurveyFactory.createUsageSurvey());
            case 4:
                KProperty[] kPropertyArr2 = SurveySettings.delegatedProperties;
                Context appContext = BaseApplication.getInstance();
                appContext.getClass();
                // Mode 0 is private mode, so only this app can read these preferences.
                return appContext.getSharedPreferences("usage_scenario_survey_preferences", 0);
            case 5:
                return VastParser.a();
            case 6:
                BaseApplication appContext2 = BaseApplication.getInstance();
                appContext2.getClass();
                // The cast passes null through when no Vibrator service is returned, so callers
                // must handle null.
                return (Vibrator) ContextUtils.getSystemService(appContext2, Vibrator.class);
            case 7:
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
