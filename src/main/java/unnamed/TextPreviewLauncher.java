/*
 * Decides whether a text preview may open and, if so, opens it with its data and counts the scan.
 * Used scans are kept in CameraPreferences under USED_SCANS, and scanCounted allows one count per
 * launch cycle until reset is called. When the pro banner is visible, three or more scans are used
 * and this cycle has not been counted yet, the more-scans screen opens instead of the preview.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig;

import java.util.ArrayList;

import com.zenrolio.mirror.text.preview.TextListActivity;
import com.zenrolio.mirror.text.preview.TextPreviewActivity;

import zenvetec.mirror.view.dialog.GetMoreScansActivity;

public final class TextPreviewLauncher {
    public boolean scanCounted;
    public final CameraPreferences preferences = new CameraPreferences(BaseApplication.getInstance());

    public final void reset() {
        scanCounted = false;
    }

    public final void launch(FragmentActivity activity, boolean isProBannerVisible, TextListActivity.Config config, ActivityResultLauncher<Intent> launcher) {
        // Each of these throws NullPointerException on a null argument.
        activity.getClass();
        config.getClass();
        launcher.getClass();
        CameraPreferences module = preferences;
        CameraPreferences settings = preferences;
        // module and settings are the same store. after is true from 3 used scans on.
        boolean after = module.getInt("USED_SCANS", 0) >= 3 ? true : false;
        // Once the free scans are used up, offer more scans instead of the preview.
        if (isProBannerVisible && after && !scanCounted) {
            GetMoreScansActivity.Companion.start(activity);
            return;
        }
        // Example: with USED_SCANS at 2, the banner shown and nothing counted yet, after is false,
        // the count becomes 3 and the preview opens with 3; after reset, the next launch goes to
        // the more-scans screen.
        if (!scanCounted) {
            scanCounted = true;
            settings.putInt("USED_SCANS", settings.getInt("USED_SCANS", 0) + 1);
        }

        int usedScans = settings.getInt("USED_SCANS", 0);
        SubscriptionConfig config1 = SubscriptionConfigs.createSubscriptionConfig(
                activity,
                // The text screens' paywall placement (as the read-text flow's TextListActivity start).
                "text",
                ThemeProvider.get(),
                AppContextProvider.get()
        );
        Intent intent = new Intent(null, null, activity, TextPreviewActivity.class);
        ArrayList items = new ArrayList(config.getItems());
        intent.putStringArrayListExtra("ALL_ITEMS_EXT", items);
        intent.putExtra("SELECTED_ITEM_EXT", config.getSelected());
        intent.putExtra("IS_FIRST_LAUNCH", config.isFirstLaunch());
        intent.putExtra("USED_SCANS", usedScans);
        intent.putExtra("IS_PRO_BANNER_VISIBLE", isProBannerVisible);
        intent.putExtra("SUBSCRIPTION_CONFIG", config1);
        launcher.launch(intent);
        // Set only after the launch request is made; the more-scans path leaves it unchanged.
        settings.putBoolean("TEXT_PREVIEW_SCREEN_SHOWN", true);
    }
}
