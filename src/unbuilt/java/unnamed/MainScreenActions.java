package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity;
import com.google.android.ump.UserMessagingPlatform;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zenvetec.mirror.view.activity.MainActivity;
import zenvetec.mirror.view.activity.SettingActivity;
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
        AnalyticsHub analyticsHub = AnalyticsHub.INSTANCE;
        CameraControllersFragment cameraControllersFragment = this.fragment;
        // Indices 0 to 12 are matched exactly; any other value runs the privacy options branch.
        switch (this.index) {
            case 0:
                KProperty[] kPropertyArr = CameraControllersFragment.viewBindingProperties;
                // Logs the camera permission result before starting the preview.
                AnalyticsKt.trackEvent("PermissionCameraResult", new PermissionResultCallback(cameraControllersFragment, 1));
                cameraControllersFragment.startPreview();
                unit = Unit.INSTANCE;
                break;
            case 1:
                KProperty[] kPropertyArr2 = CameraControllersFragment.viewBindingProperties;
                // Same event as case 0, but built with callback argument 0 instead of 1.
                AnalyticsKt.trackEvent("PermissionCameraResult", new PermissionResultCallback(cameraControllersFragment, 0));
                PermissionConfig permissionConfig = CameraPermissions.config;
                FragmentActivity permissionActivity = cameraControllersFragment.requireActivity();
                permissionActivity.getClass();
                // A denied permission makes the button text point to settings; otherwise it shows
                // the grant title.
                int textId = CameraPermissions.isPermissionDenied(permissionActivity, "android.permission.CAMERA")
                        ? zenvetec.mobile.magnifier.R.string.localization_settings
                        : zenvetec.mobile.magnifier.R.string.grant_permission_title;
                RedistButton permissionButton = (RedistButton) cameraControllersFragment.permissionButton.getValue();
                String text = cameraControllersFragment.getString(textId);
                text.getClass();
                permissionButton.setText(text);
                unit = Unit.INSTANCE;
                break;
            case 2:
                KProperty[] kPropertyArr3 = CameraControllersFragment.viewBindingProperties;
                cameraControllersFragment.processFrozenFrame();
                unit = Unit.INSTANCE;
                break;
            case 3:
                ((PermissionBanner) cameraControllersFragment.billingProvider.getValue()).show();
                unit = Unit.INSTANCE;
                break;
            case 4:
                KProperty[] kPropertyArr5 = CameraControllersFragment.viewBindingProperties;
                CameraViewModel sessionViewModel = cameraControllersFragment.getSessionViewModel();
                // Toggles the torch from its stored setting; the logged flag comes from feature
                // access, not from the new torch state.
                sessionViewModel.updateTorch(!sessionViewModel.settings.isTorchOn(), true);
                boolean isEnabled = cameraControllersFragment.getFeatureAccess().isEnabled();
                ResultPayload resultPayload = new ResultPayload();
                ResultEntry.Companion.getClass();
                ResultEntry resultEntry = new ResultEntry("isTurnedOn", Boolean.valueOf(isEnabled), null);
                ArrayList arrayList = resultPayload.entries;
                arrayList.add(resultEntry);
                analyticsHub.log(new AnalyticsEvent2("MagnifierPreviewLightDoubleClick", arrayList));
                unit = Unit.INSTANCE;
                break;
            case 5:
                KProperty[] kPropertyArr6 = CameraControllersFragment.viewBindingProperties;
                cameraControllersFragment.onFreezeClick();
                AnalyticsKt.trackSimpleEvent("MagnifierPreviewFreezeLongClick");
                unit = Unit.INSTANCE;
                break;
            case 6:
                KProperty[] kPropertyArr7 = CameraControllersFragment.viewBindingProperties;
                ((TutorialView) cameraControllersFragment.shutterLazy.getValue()).k(TutorialSource.ONBOARDING);
                unit = Unit.INSTANCE;
                break;
            case 7:
                KProperty[] kPropertyArr8 = CameraControllersFragment.viewBindingProperties;
                CameraViewModel sessionViewModel2 = cameraControllersFragment.getSessionViewModel();
                // Unlike case 4, the torch toggles only while the camera is available, but the
                // event is logged either way.
                if (sessionViewModel2.camera.isAvailable()) {
                    sessionViewModel2.updateTorch(!sessionViewModel2.settings.isTorchOn(), true);
                }
                boolean isEnabled2 = cameraControllersFragment.getFeatureAccess().isEnabled();
                ResultPayload resultPayload2 = new ResultPayload();
                ResultEntry.Companion.getClass();
                ResultEntry resultEntry2 = new ResultEntry("isTurnedOn", Boolean.valueOf(isEnabled2), null);
                ArrayList arrayList2 = resultPayload2.entries;
                arrayList2.add(resultEntry2);
                analyticsHub.log(new AnalyticsEvent2("MagnifierLightClick", arrayList2));
                unit = Unit.INSTANCE;
                break;
            case 8:
                KProperty[] kPropertyArr9 = CameraControllersFragment.viewBindingProperties;
                AnalyticsKt.trackSimpleEvent("DrawerGalleryClick");
                NavigationViewModel navigationViewModel = (NavigationViewModel) cameraControllersFragment.cameraViewModel.getValue();
                ImportImageFragment.Companion.getClass();
                ImportImageFragment importImageFragment = ((ImportImageFragment.Companion) null).newInstance();
                NavigateEvent navigateEvent = new NavigateEvent(importImageFragment);
                // trySend does not suspend, and its result is not checked here.
                navigationViewModel.events.trySend_JP2dKIU(navigateEvent);
                unit = Unit.INSTANCE;
                break;
            case 9:
                KProperty[] kPropertyArr10 = CameraControllersFragment.viewBindingProperties;
                AnalyticsKt.trackSimpleEvent("DrawerSettingsClick");
                ResultLauncher sideMenuNavigation = cameraControllersFragment.sideMenuNavigation;
                FragmentActivity hostActivity = cameraControllersFragment.requireActivity();
                hostActivity.getClass();
                // Started through the result launcher, not startActivity, so the fragment's
                // launcher handles any returned result.
                sideMenuNavigation.launch(new Intent(null, null, hostActivity, SettingActivity.class));
                unit = Unit.INSTANCE;
                break;
            case 10:
                KProperty[] kPropertyArr11 = CameraControllersFragment.viewBindingProperties;
                AnalyticsKt.trackSimpleEvent("DrawerTutorialClick");
                ((TutorialView) cameraControllersFragment.shutterLazy.getValue()).k(TutorialSource.DRAWER);
                unit = Unit.INSTANCE;
                break;
            case 11:
                KProperty[] kPropertyArr12 = CameraControllersFragment.viewBindingProperties;
                AnalyticsKt.trackSimpleEvent("DrawerAboutClick");
                NavigationViewModel navigationViewModel2 = (NavigationViewModel) cameraControllersFragment.cameraViewModel.getValue();
                AboutFragment.Companion.getClass();
                AboutFragment aboutFragment = new AboutFragment();
                NavigateEvent navigateEvent2 = new NavigateEvent(aboutFragment);
                navigationViewModel2.events.trySend_JP2dKIU(navigateEvent2);
                unit = Unit.INSTANCE;
                break;
            case 12:
                KProperty[] kPropertyArr13 = CameraControllersFragment.viewBindingProperties;
                AnalyticsKt.trackSimpleEvent("DrawerSendFeedbackClick");
                FragmentActivity requireActivity = cameraControllersFragment.requireActivity();
                requireActivity.getClass();
                FeedbackActivity.m.getClass();
                FeedbackActivity.a.b(requireActivity, null);
                unit = Unit.INSTANCE;
                break;
            default:
                KProperty[] kPropertyArr14 = CameraControllersFragment.viewBindingProperties;
                AnalyticsKt.trackSimpleEvent("DrawerPrivacyClick");
                FragmentActivity requireActivity2 = cameraControllersFragment.requireActivity();
                requireActivity2.getClass();
                // The host must be MainActivity and its controller a BannerAdsActivity; other
                // types fail with ClassCastException.
                AdsController adsController = ((MainActivity) requireActivity2).b;
                adsController.getClass();
                BannerAdsActivity bannerAdsActivity = (BannerAdsActivity) adsController;
                ConsentFlowManager consentFlowManager = bannerAdsActivity.bannerLoader;
                PrivacyFormCallback privacyFormCallback = new PrivacyFormCallback(bannerAdsActivity);
                consentFlowManager.getClass();
                NamedEvent event = new NamedEvent("GooglePrivacyFormShow", null, 2, null);
                // Use the configured logger, else a lazily created default one
                AnalyticsLogger logger = AnalyticsHub.overrideLogger;
                if (logger == null) {
                    logger = AnalyticsHub.defaultLogger;
                    if (logger == null) {
                        DefaultAnalyticsLogger defaultLogger = new DefaultAnalyticsLogger();
                        logger = defaultLogger;
                        AnalyticsHub.defaultLogger = defaultLogger;
                    }
                }
                // The show event is logged before the form is requested, so it is recorded even if
                // the form never appears.
                logger.log(event);
                // The form opens on the consent manager's activity; the dismiss listener wraps the
                // privacy callback.
                UserMessagingPlatform.showPrivacyOptionsForm(consentFlowManager.activity, new ConsentDismissListener(privacyFormCallback, 0));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
