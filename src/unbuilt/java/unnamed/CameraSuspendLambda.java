/*
 * Runs one of five boolean-driven reactions of the camera controls screen, picked by stateIndex.
 * create makes a fresh instance that carries the boolean in flag. invoke then calls create and
 * runs invokeSuspend once on the copy. Each branch updates the fragment's views or view models and
 * returns Unit without suspending. Branches 0 to 3 mirror a single toggle: preview border,
 * subscription view, mode switch and flash. The default branch handles the camera-initialized
 * result.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import zenvetec.mirror.databinding.FragmentCameraControllersContentBinding;

public final class CameraSuspendLambda extends SuspendingLambda implements Function2 {
    /**
     * Selects the branch in every method; any value other than 0 to 3 takes the default branch,
     * which create always rebuilds with index 4.
     */
    public final int stateIndex;
    public final CameraControllersFragment fragment;
    /**
     * Holds the boolean argument and is set only by create, so each run reads its own copy.
     */
    public boolean flag;

    public CameraSuspendLambda(CameraControllersFragment cameraControllersFragment, Continuation2 continuation2, int i) {
        super(2, continuation2);
        this.stateIndex = i;
        this.fragment = cameraControllersFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        int i = this.stateIndex;
        CameraControllersFragment cameraControllersFragment = this.fragment;
        switch (i) {
            case 0:
                CameraSuspendLambda cameraSuspendLambda = new CameraSuspendLambda(cameraControllersFragment, continuation2, 0);
                cameraSuspendLambda.flag = ((Boolean) obj).booleanValue();
                return cameraSuspendLambda;
            case 1:
                CameraSuspendLambda cameraSuspendLambda2 = new CameraSuspendLambda(cameraControllersFragment, continuation2, 1);
                cameraSuspendLambda2.flag = ((Boolean) obj).booleanValue();
                return cameraSuspendLambda2;
            case 2:
                CameraSuspendLambda cameraSuspendLambda3 = new CameraSuspendLambda(cameraControllersFragment, continuation2, 2);
                cameraSuspendLambda3.flag = ((Boolean) obj).booleanValue();
                return cameraSuspendLambda3;
            case 3:
                CameraSuspendLambda cameraSuspendLambda4 = new CameraSuspendLambda(cameraControllersFragment, continuation2, 3);
                cameraSuspendLambda4.flag = ((Boolean) obj).booleanValue();
                return cameraSuspendLambda4;
            default:
                CameraSuspendLambda cameraSuspendLambda5 = new CameraSuspendLambda(cameraControllersFragment, continuation2, 4);
                cameraSuspendLambda5.flag = ((Boolean) obj).booleanValue();
                return cameraSuspendLambda5;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.stateIndex;
        boolean value = ((Boolean) obj).booleanValue();
        Continuation2 continuation2 = (Continuation2) obj2;
        switch (i) {
            case 0:
                return ((CameraSuspendLambda) create(Boolean.valueOf(value), continuation2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((CameraSuspendLambda) create(Boolean.valueOf(value), continuation2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((CameraSuspendLambda) create(Boolean.valueOf(value), continuation2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((CameraSuspendLambda) create(Boolean.valueOf(value), continuation2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((CameraSuspendLambda) create(Boolean.valueOf(value), continuation2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineStatus suspended = CoroutineStatus.COROUTINE_SUSPENDED;
        int i = this.stateIndex;
        CameraControllersFragment cameraControllersFragment = this.fragment;
        // The flag is turned into 0 or 1 so the branches can test it as an int.
        int i2 = this.flag ? 1 : 0;
        switch (i) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                PropertyRef[] properties = CameraControllersFragment.delegatedProperties;
                // When the flag is false, the border is reset to its default state and then
                // switched to its active state only if the camera view model is paused.
                if (i2 == 0) {
                    RoundedCornerView previewBorder = cameraControllersFragment.requireBinding().content.cameraPreview.getPreviewBorder();
                    previewBorder.applyState(previewBorder.defaultState);
                    if (cameraControllersFragment.getCameraViewModel().isPaused()) {
                        previewBorder.applyState(previewBorder.activeState);
                    }
                }
                break;
            case 1:
                ResultUtils.throwOnFailure(obj);
                // The value is inverted: subscription is enabled when the flag is false.
                cameraControllersFragment.requireBinding().content.subscriptionView.setIsSubscriptionEnabled((i2 ^ 1) != 0);
                break;
            case 2:
                ResultUtils.throwOnFailure(obj);
                PropertyRef[] properties2 = CameraControllersFragment.delegatedProperties;
                FragmentCameraControllersContentBinding fragmentCameraControllersContentBinding = cameraControllersFragment.requireBinding().content;
                // The mode switch and the state button both follow the flag; the second argument
                // to setChecked is passed as true.
                fragmentCameraControllersContentBinding.cameraPreview.modeSwitch.setChecked(i2 != 0, true);
                fragmentCameraControllersContentBinding.stateButton.setActive(i2 != 0);
                break;
            case 3:
                ResultUtils.throwOnFailure(obj);
                PropertyRef[] properties3 = CameraControllersFragment.delegatedProperties;
                // The icon, the active look and the global FlashStatus all follow the flag, and
                // the toast appears only when the light turns on.
                cameraControllersFragment.requireBinding().content.flashButton.setIcon(i2 != 0 ? zenvetec.mobile.magnifier.R.drawable.ic_flash_on_new : zenvetec.mobile.magnifier.R.drawable.ic_flash_off_new);
                cameraControllersFragment.requireBinding().content.flashButton.setActive(i2 != 0);
                FlashStatus.set(i2 != 0);
                if (i2 != 0) {
                    UiUtils.showToast(zenvetec.mobile.magnifier.R.string.light_on);
                }
                break;
            default:
                ResultUtils.throwOnFailure(obj);
                LogWriter logWriter = AppLogger.writer;
                String message = StringHelper.concat(i2, "onCameraInitialized:");
                AppLogger.writer.debug(message);
                if (i2 != 0) {
                    // A failure while dismissing the problem dialog is logged and swallowed, so
                    // the rest of the initialization below still runs.
                    try {
                        Dialog dialog = cameraControllersFragment.cameraProblemDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    } catch (Throwable th) {
                        AppLogger.writer.error("MR-944", th);
                    }
                    cameraControllersFragment.getBillingManager().attach(cameraControllersFragment.requireBinding().content.choosePurchaseButton);
                    // The view model is set to running only when it is not paused, and a session
                    // restore runs only if one is pending.
                    if (!cameraControllersFragment.getCameraViewModel().isPaused()) {
                        cameraControllersFragment.getCameraViewModel().setState(RunningState.INSTANCE);
                        CameraViewModel sessionViewModel = cameraControllersFragment.getSessionViewModel();
                        if (sessionViewModel.restoreState.isPending()) {
                            sessionViewModel.restore(true, true);
                        }
                    }
                    // The focus toast shows only on the second launch, and focusToastShown limits
                    // it to once per fragment instance.
                    if (AppSession.getLaunchCount() == 2 && !cameraControllersFragment.focusToastShown) {
                        cameraControllersFragment.focusToastShown = true;
                        Toast focusToast = ToastHelper.makeFocusToast(cameraControllersFragment.requireContext());
                        focusToast.setGravity(0, 0, 0);
                        focusToast.show();
                    }
                    // The block runs when RATING_SHOWN is still false, or on every call in test
                    // mode; inside it, the DefaultZoomShow event is logged only when the
                    // preference is unset and the remote flag is enabled.
                    if (!cameraControllersFragment.getFeatureAccess().preferences.getBoolean("RATING_SHOWN", false) || AppSession.isTestMode()) {
                        if (!cameraControllersFragment.getFeatureAccess().preferences.getBoolean("RATING_SHOWN", false) && RemoteFlags.defaultZoom.isEnabled()) {
                            TextHelperBase.logEvent("DefaultZoomShow");
                        }
                        cameraControllersFragment.getFeatureAccess().preferences.putBoolean("RATING_SHOWN", true);
                        ((CameraProvider) cameraControllersFragment.cameraProvider.getValue()).refresh();
                    }
                } else {
                    // The dialog is kept in cameraProblemDialog so that a later true result can
                    // dismiss it.
                    cameraControllersFragment.cameraProblemDialog = ((AlertDialog.Builder) cameraControllersFragment.zoomLazy.getValue()).show();
                    TextHelperBase.logEvent("CameraProblemDialogShow");
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
