/*
 * Single Function1 class whose kind selects one of three behaviours, with first and second holding
 * that behaviour's captured values. Kind 0 runs at launch: it may open the subscription screen for
 * a launch promotion, then either handles the active promotion or calls the promo notification
 * scheduler, and finally registers a purchase listener. Kind 1 appends the app's sound, vibration,
 * view, filter, launch, font-scale and result settings to a result payload. Any other kind removes
 * a listener from a purchase manager. Every branch returns Unit.
 */
package unnamed;

import android.content.res.Configuration;

import com.zenrolio.foundation.android.userinteraction.discounts.internal.PromoNotificationScheduler;
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity;
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import zenvetec.mirror.MagnifierApp;

public final class SubscriptionPromoLambda implements Function1 {

    /**
     * Decides how invoke casts first and second; 0 and 1 are distinct cases and every other value
     * falls to the default.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public SubscriptionPromoLambda(int kind, Object o1, Object o2) {
        this.kind = kind;
        this.first = o1;
        this.second = o2;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            case 0:
                MagnifierApp app = (MagnifierApp) this.first;
                List list = (List) this.second;
                SubscriptionCallback promotion = AppContextProvider.getCurrentPromotion();
                // The launch screen is considered only while a promotion exists, launch promotions
                // are enabled and that promotion is active.
                if (promotion != null
                        && AppContextProvider.isLaunchPromotionEnabled()
                        && AppContextProvider.isPromotionActive()) {
                    // The key joins the start and end epoch days as digits, so each promotion
                    // period gets its own flag; e.g. start day 10 and end day 17 give "1017".
                    String key =
                            "" + promotion.getStart().getDate().toEpochDay() +
                                    promotion.getEnd().getDate().toEpochDay();
                    // The screen opens only while the stored flag for this period is false or
                    // absent.
                    if (!PromotionPreferences.preferences.getBoolean(key, false)) {
                        CallbackAdapter configSource = AppContextProvider.configSource;
                        SubscriptionConfig subscription = null;
                        if (configSource != null) {
                            subscription = SubscriptionConfigs.createSubscriptionConfig(
                                    (MagnifierApp) configSource.target,
                                    ConstantsKt.getKeyB(),
                                    ThemeProvider.getTheme(),
                                    true
                            );
                        }
                        SubscriptionActivity.a subscriptionLauncherActivity =
                                SubscriptionActivity.c;
                        subscription.getClass();
                        subscription =
                                SubscriptionConfig.a(subscription, "launch_promotion");
                        subscriptionLauncherActivity.getClass();
                        SubscriptionActivity.a.b(app, subscription);
                    }
                }
                // This runs whether or not the screen opened: an active promotion is handled with
                // the app, otherwise the scheduler's entry point is called with the app.
                if (AppContextProvider.isPromotionActive()) {
                    AppContextProvider.handleActivePromotion(app);
                } else {
                    PromoNotificationScheduler.a_3.getClass();
                    PromoNotificationScheduler.a.a(app);
                }

                PurchaseManager purchaseManager = PurchaseManager.Companion.getInstance();
                // Registered under the default key on each call, with a listener that holds the
                // captured list and app.
                purchaseManager.registerListener(PurchaseKey.defaultKey, new LaunchPurchaseListener(list, app));
                return Unit.INSTANCE;
            case 1:
                AppSettings settings = (AppSettings) this.first;
                LaunchInfo launchInfo = (LaunchInfo) this.second;
                DefaultKeyValueStore keyValueStore = settings.store;
                // A missing preference reads as false.
                boolean soundOn = keyValueStore.getBoolean("soundOn", false);
                ResultPayload payload = (ResultPayload) object;
                ResultEntry isSoundEnabled = ResultEntry.Companion.ofBoolean(
                        "isSoundEnabled",
                        soundOn
                );
                // Entries are appended to the payload's own list in a fixed order, from sound
                // first to result last.
                ArrayList collectionList = payload.entries;
                collectionList.add(isSoundEnabled);

                collectionList.add(ResultEntry.Companion.ofBoolean(
                        "isVibrationEnabled",
                        keyValueStore.getBoolean("vibrationOn", false))
                );
                collectionList.add(ResultEntry.Companion.ofBoolean(
                        "isQuickLaunchEnabled",
                        settings.isQuickLaunchEnabled())
                );
                collectionList.add(ResultEntry.Companion.ofBoolean(
                        "isLargeViewsEnabled",
                        settings.isLargeViewsEnabled())
                );
                collectionList.add(ResultEntry.Companion.ofBoolean(
                        "isLightStatusEnabled",
                        settings.isLightStatusEnabled())
                );

                // Locale.ROOT keeps the lowercased enum name independent of the device language;
                // e.g. a name DEFAULT becomes "default".
                String filterValue = SettingsMappers.toFilter(settings.getFilter()).name();
                String lowercaseValue = filterValue.toLowerCase(Locale.ROOT);
                lowercaseValue.getClass();
                collectionList.add(ResultEntry.Companion.ofString(
                        "filter",
                        lowercaseValue)
                );
                collectionList.add(ResultEntry.Companion.ofString(
                        "startFrom",
                        launchInfo.startFrom)
                );
                // Font scale is taken from the application's current configuration rather than an
                // activity's.
                Configuration configuration =
                        BaseApplication.getInstance()
                                .getResources()
                                .getConfiguration();
                float fontScale;
                fontScale = configuration.fontScale;
                collectionList.add(ResultEntry.Companion.ofFontScale(fontScale));
                collectionList.add(ResultEntry.Companion.ofString(
                        "result",
                        String.valueOf((int) settings.getResult()))
                );
                return Unit.INSTANCE;
            default:
                // Covers every kind other than 0 and 1.
                PurchaseManager manager = (PurchaseManager) this.first;
                PurchaseListener listener = (PurchaseListener) this.second;
                manager.listeners.remove(listener);
                return Unit.INSTANCE;
        }
    }
}
