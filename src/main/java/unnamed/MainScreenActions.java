package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolio.foundation.android.components.RedistButton;

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zenvetec.mirror.view.activity.SettingActivity;
import zenvetec.mirror.view.tutorial.TutorialSource;
import zenvetec.mirror.view.tutorial.TutorialView;

/**
 * One Function0 class shared by the camera screen callbacks; index picks the action, and every
 * branch returns Unit.
 */
public final class MainScreenActions implements Function0 {
    public final int index;
    public final CameraControllersFragment fragment;

    public MainScreenActions(CameraControllersFragment cameraControllersFragment, int i) {
        this.index = i;
        this.fragment = cameraControllersFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        CameraControllersFragment cameraControllersFragment = this.fragment;
        // Indices 0 to 12 are matched exactly; any other value runs the privacy options branch.
        switch (this.index) {
            case 0:
                // Logs the camera permission result before starting the preview.
                AnalyticsEvents.logEvent("PermissionCameraResult", new PermissionEventParams(cameraControllersFragment));
                cameraControllersFragment.startPreview();
                unit = Unit.INSTANCE;
                break;
            case 1:
                // Same event as case 0, but built with callback argument 0 instead of 1.
                AnalyticsEvents.logEvent("PermissionCameraResult", new PermissionEventParams(cameraControllersFragment));
                FragmentActivity permissionActivity = cameraControllersFragment.requireActivity();
                permissionActivity.getClass();
                // A denied permission makes the button text point to settings; otherwise it shows
                // the grant title.
                int textId = PermissionUtils.isPermanentlyDenied(permissionActivity, "android.permission.CAMERA")
                        ? zenvetec.mobile.magnifier.R.string.localization_settings
                        : zenvetec.mobile.magnifier.R.string.grant_permission_title;
                RedistButton permissionButton = (RedistButton) cameraControllersFragment.getPermissionButtonLazy().getValue();
                String text = cameraControllersFragment.getString(textId);
                text.getClass();
                permissionButton.setText(text);
                unit = Unit.INSTANCE;
                break;
            case 2:
                // The storage permission was granted: the frozen frame is saved.
                cameraControllersFragment.saveFrozenFrame();
                unit = Unit.INSTANCE;
                break;
            case 3:
                // The save without the storage permission (CommandAction 1): the storage permission is asked for.
                cameraControllersFragment.askSavePermission();
                unit = Unit.INSTANCE;
                break;
            case 4:
                // Toggles the torch and logs "MagnifierPreviewLightDoubleClick" with its new state.
                new TorchToggle(cameraControllersFragment, 1).invoke();
                unit = Unit.INSTANCE;
                break;
            case 5:
                cameraControllersFragment.toggleFreeze();
                Analytics.logEvent("MagnifierPreviewFreezeLongClick");
                unit = Unit.INSTANCE;
                break;
            case 6:
                ((TutorialView) cameraControllersFragment.getShutterLazy().getValue()).show(TutorialSource.ONBOARDING);
                unit = Unit.INSTANCE;
                break;
            case 7:
                // The torch toggles only while the camera runs; "MagnifierLightClick" is logged either way.
                new TorchToggle(cameraControllersFragment, 0).invoke();
                unit = Unit.INSTANCE;
                break;
            case 8:
                Analytics.logEvent("DrawerGalleryClick");
                // The gallery screen (ImportImageFragment) is not built yet: the session is asked for the gallery.
                cameraControllersFragment.getSessionViewModel().sendEvent(ScreenEvent.GALLERY);
                unit = Unit.INSTANCE;
                break;
            case 9:
                Analytics.logEvent("DrawerSettingsClick");
                FragmentActivity hostActivity = cameraControllersFragment.requireActivity();
                // Started through the result launcher, not startActivity, so the fragment's
                // launcher handles any returned result.
                cameraControllersFragment.getScreenResultLauncher().launch(
                        new Intent(null, null, hostActivity, SettingActivity.class));
                unit = Unit.INSTANCE;
                break;
            case 10:
                Analytics.logEvent("DrawerTutorialClick");
                ((TutorialView) cameraControllersFragment.getShutterLazy().getValue()).show(TutorialSource.DRAWER);
                unit = Unit.INSTANCE;
                break;
            case 11:
                Analytics.logEvent("DrawerAboutClick");
                // AboutFragment is a destination of the main screen's navigation graph (nav_main).
                NavHostFragment.findNavController(cameraControllersFragment).navigate(zenvetec.mobile.magnifier.R.id.about_fragment);
                unit = Unit.INSTANCE;
                break;
            case 12:
                Analytics.logEvent("DrawerSendFeedbackClick");
                FeedbackActivity.start(cameraControllersFragment.requireActivity(), null);
                unit = Unit.INSTANCE;
                break;
            default:
                Analytics.logEvent("DrawerPrivacyClick");
                // The privacy options form (the consent manager of the ads controller and the UMP
                // SDK's showPrivacyOptionsForm) is not built yet: only the show event is logged.
                Analytics.logEvent("GooglePrivacyFormShow");
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
