/*
 * Base activity that can replace the base context's locale with the language in
 * LocaleContextWrapper.language before the context is attached. It also forwards every activity
 * result to the purchase helper and routes each activity start through ActivityStartGuard.
 */
package com.zenrolio.foundation.android;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.ContentView;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import localization.LocaleContextWrapper;
import purchasing.PurchaseService;

public abstract class ZenrolioActivity extends AppCompatActivity {

    public ZenrolioActivity() {
    }

    @ContentView
    public ZenrolioActivity(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Subclasses return false to keep the system locale; the override also does nothing while
     * LocaleContextWrapper.language is null.
     */
    public boolean shouldOverrideLocale() {
        return true;
    }

    @Override
    public void attachBaseContext(Context baseContext) {
        if (shouldOverrideLocale() && LocaleContextWrapper.language != null) {
            Configuration configuration = baseContext.getResources().getConfiguration();
            Locale locale;
            // "zh_cn" and "zh_tw" are compared case-insensitively and map to the simplified and
            // traditional Chinese locales. Any other value, such as "de", is used directly as a
            // language code.
            if (LocaleContextWrapper.language.toLowerCase().equals("zh_cn")) {
                locale = Locale.SIMPLIFIED_CHINESE;
            } else if (LocaleContextWrapper.language.toLowerCase().equals("zh_tw")) {
                locale = Locale.TRADITIONAL_CHINESE;
            } else {
                locale = new Locale(LocaleContextWrapper.language);
            }
            // The JVM default locale changes too, so locale-sensitive formatting outside this
            // context follows the override.
            Locale.setDefault(locale);
            // setLocale exists from API 24; older releases need the locale field set directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
            baseContext.getResources().updateConfiguration(configuration,
                    baseContext.getResources().getDisplayMetrics());
            // The resources are updated in place first, then a configuration context is built and
            // wrapped, and that wrapper is what super receives.
            baseContext = baseContext.createConfigurationContext(configuration);
            baseContext = new LocaleContextWrapper(baseContext);
        }

        super.attachBaseContext(baseContext);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the purchase helper after super, with no filtering by request code
        // here.
        PurchaseService.get().helper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivities(final Intent[] intents) {
        // When the guard refuses, the call simply returns: nothing is started and no exception is
        // raised, and the same holds for each start overload below.
        if (ActivityStartGuard.getInstance().canStartActivities(intents)) {
            super.startActivities(intents);
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        if (ActivityStartGuard.getInstance().canStartActivity(intent)) {
            super.startActivity(intent);
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        if (ActivityStartGuard.getInstance().canStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void startActivities(final Intent[] intents, final Bundle options) {
        if (ActivityStartGuard.getInstance().canStartActivities(intents)) {
            super.startActivities(intents, options);
        }
    }

    @Override
    public void startActivity(final Intent intent, final Bundle options) {
        if (ActivityStartGuard.getInstance().canStartActivity(intent)) {
            super.startActivity(intent, options);
        }
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode, final Bundle options) {
        if (ActivityStartGuard.getInstance().canStartActivity(intent)) {
            super.startActivityForResult(intent, requestCode, options);
        }
    }
}
