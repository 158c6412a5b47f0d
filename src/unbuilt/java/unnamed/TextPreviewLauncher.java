package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;

import java.util.ArrayList;

import zenvetec.mirror.view.dialog.GetMoreScansActivity;
import zenvetec.mirror.view.text.preview.TextPreviewActivity;

public final class TextPreviewLauncher {
    /**
     * Once set, the next launches count no further scans until reset() is called.
     */
    public boolean scanCounted;
    public final ScanPreferences preferences = new ScanPreferences();

    public final void reset() {
        scanCounted = false;
    }

    public final void launch(FragmentActivity activity, boolean isProBannerVisible, TextPreviewArgs config, IntentLauncher launcher) {
        activity.getClass();
        config.getClass();
        launcher.getClass();
        PreferencesHolder prefs = preferences;
        PreferenceStore module = prefs.store;
        PreferenceStore settings = prefs.store;
        // module and settings are the same store. Note that putInt takes the value first and the
        // key last. after is true from 3 used scans on.
        boolean after = module.getInt(0, "USED_SCANS") >= 3 ? true : false;
        // Once the free scans are used up, offer more scans instead of the preview.
        if (isProBannerVisible && after && !scanCounted) {
            GetMoreScansActivity.companion.getClass();
            GetMoreScansActivity.Companion.start(activity);
            return;
        }
        // Counts at most one scan per reset cycle. The check above also skips the more-scans
        // screen once this scan is counted, so relaunching the same scan always reaches the
        // preview.
        if (!scanCounted) {
            scanCounted = true;
            settings.putInt(settings.getInt(0, "USED_SCANS") + 1, "USED_SCANS");
        }

        // Read after the increment, so the extra carries the updated count, e.g. 2 stored before
        // gives 3.
        int usedScans = settings.getInt(0, "USED_SCANS");
        SubscriptionHolder.INSTANCE.getClass();
        SubscriptionConfig config1 = SubscriptionConfigs.createSubscriptionConfig(
                activity,
                SubscriptionHolder.subscription,
                ThemeProvider.get(),
                AppContextProvider.get()
        );
        TextPreviewActivity.companion.getClass();
        Intent intent = new Intent(null, null, activity, TextPreviewActivity.class);
        ArrayList items = new ArrayList(config.items);
        intent.putStringArrayListExtra("ALL_ITEMS_EXT", items);
        intent.putExtra("SELECTED_ITEM_EXT", config.selected);
        intent.putExtra("IS_FIRST_LAUNCH", config.isFirstLaunch);
        intent.putExtra("USED_SCANS", usedScans);
        intent.putExtra("IS_PRO_BANNER_VISIBLE", isProBannerVisible);
        intent.putExtra("SUBSCRIPTION_CONFIG", config1);
        launcher.launch(intent);
        // Set after the launch call, whether or not the user was counted a scan here.
        settings.putBoolean("TEXT_PREVIEW_SCREEN_SHOWN", true);
    }
}
