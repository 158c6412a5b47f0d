/*
 * Fills a Crashlytics key-value builder with diagnostic keys. The constructor captures visibility,
 * foreground state and a context. invoke receives the builder, writes each key as a string and
 * returns Unit, so it can serve as a Kotlin one-argument lambda. The keys come from the captured
 * flags, the default locale, two global system settings and the package that installed the app.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.crashlytics.KeyValueBuilder;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds diagnostic custom keys to a Crashlytics report.
 */
public final class CrashKeysInitializer implements Function1 {
    public final boolean appVisible;
    public final boolean appForeground;
    public final Context context;
    
    public CrashKeysInitializer(boolean appVisible, boolean appForeground, Context context, ProcessFlags processFlags) {
        this.appVisible = appVisible;
        this.appForeground = appForeground;
        this.context = context;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1) {
        String s;
        KeyValueBuilder builder = (KeyValueBuilder)p1;
        // key app visible
        builder.key("appVisible", String.valueOf(this.appVisible));
        //key app foreground
        builder.key("appForeground", String.valueOf(this.appForeground));
        //key locale
        String locale = Locale.getDefault().toString();
        builder.key("locale", locale);
        // key developerMode
        Context appContext = new ContextHolder(this.context).context;
        ContentResolver resolver = appContext.getContentResolver();
        // Settings.Global.getInt falls back to 0 when the setting is absent, so a missing value
        // reports false. Only exactly 1 reports true.
        builder.key("developerMode", String.valueOf(Settings.Global.getInt(resolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1));
        // key dontKeepActivities
        ContentResolver resolver1 = appContext.getContentResolver();
        builder.key("dontKeepActivities", String.valueOf(Settings.Global.getInt(resolver1, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) == 1));
        //key  installerPackage
        try {
            // API 30 and later read the installer through InstallSourceInfo. Older releases use
            // getInstallerPackageName instead.
            if (Build.VERSION.SDK_INT >= 30) {
                android.content.pm.InstallSourceInfo installSourceInfo = this.context.getPackageManager().getInstallSourceInfo(this.context.getPackageName());
                s = installSourceInfo.getInstallingPackageName();
            } else {
                s = this.context.getPackageManager().getInstallerPackageName(this.context.getPackageName());
            }
        } catch (Throwable e) {
            // Any failure stores the exception message in place of the installer, so the key is
            // still written. String.valueOf turns a null name or null message into the text
            // "null".
            s = e.getMessage();
        }
        builder.key("installerPackage", String.valueOf(s));
        // key redist
        builder.key("redist", "31.1");
        return Unit.INSTANCE;
    }
}
