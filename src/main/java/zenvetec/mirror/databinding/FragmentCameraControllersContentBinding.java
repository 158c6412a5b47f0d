/*
 * Holds typed references to the camera controls content's twenty-one named children under a
 * FrameLayout root. bind finds twenty of them by id in one pass, fails on the first that is
 * absent, then casts each by its position in the id array and hands them to the private
 * constructor, which finds the container layer itself. Every field is final and set once, so a
 * binding stays tied to the view tree it was built from.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrolio.mirror.camera.view.CameraPreview;
import com.zenrolio.mirror.dialog.selector.FilterSelectorView;
import com.zenrolio.mirror.photo.viewer.photoview.PhotoPreview;

import unnamed.IconTextButton;
import zenvetec.mirror.view.custom.HidingSimplifiedSeekBar;
import zenvetec.mobile.magnifier.R;

/**
 * The camera controls content: preview, frozen photo, seek bars, buttons and the stub of the
 * camera permission view.
 */
public final class FragmentCameraControllersContentBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout; getRoot returns it.
     */
    @NonNull
    private final FrameLayout rootView;
    /** The layer holding top_guideline, which LayoutAdjustLambda moves below the top inset. */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final HidingSimplifiedSeekBar brightnessSeekBar;
    @NonNull
    public final CameraPreview cameraPreview;
    @NonNull
    public final ImageButton captureButton;
    @NonNull
    public final LinearLayout controlsLayout;
    @NonNull
    public final LinearLayout controlsRoot;
    @NonNull
    public final TextView discountBanner;
    @NonNull
    public final FilterSelectorView filterSelector;
    /**
     * filtersButton, flashButton, readTextButton and rotateButton are IconTextButton while the
     * other buttons are plain ImageButton; the casts in bind must keep this split.
     */
    @NonNull
    public final IconTextButton filtersButton;
    @NonNull
    public final IconTextButton flashButton;
    @NonNull
    public final ImageButton galleryButton;
    @NonNull
    public final ImageButton menuButton;
    /**
     * Kept as the ViewStub itself; the permission view it stands for is not a field of this
     * binding.
     */
    @NonNull
    public final ViewStub permissionStub;
    @NonNull
    public final PhotoPreview photoPreview;
    @NonNull
    public final IconTextButton readTextButton;
    @NonNull
    public final IconTextButton rotateButton;
    @NonNull
    public final ImageButton saveButton;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final ImageButton zoomButton;
    @NonNull
    public final HidingSimplifiedSeekBar zoomSeekBar;

    /**
     * Private, so bind is the only way in, and it passes twenty views already checked for null.
     */
    private FragmentCameraControllersContentBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull HidingSimplifiedSeekBar brightnessSeekBar,
            @NonNull CameraPreview cameraPreview,
            @NonNull ImageButton captureButton,
            @NonNull LinearLayout controlsLayout,
            @NonNull LinearLayout controlsRoot,
            @NonNull TextView discountBanner,
            @NonNull FilterSelectorView filterSelector,
            @NonNull IconTextButton filtersButton,
            @NonNull IconTextButton flashButton,
            @NonNull ImageButton galleryButton,
            @NonNull ImageButton menuButton,
            @NonNull ViewStub permissionStub,
            @NonNull PhotoPreview photoPreview,
            @NonNull IconTextButton readTextButton,
            @NonNull IconTextButton rotateButton,
            @NonNull ImageButton saveButton,
            @NonNull ImageButton shareButton,
            @NonNull ImageButton zoomButton,
            @NonNull HidingSimplifiedSeekBar zoomSeekBar) {
        this.rootView = rootView;
        // container is found here rather than in bind, so it is checked only after all twenty
        // other ids have passed; a tree missing both back_button and container reports
        // back_button.
        ConstraintLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.container)));
        }
        this.container = container;
        this.backButton = backButton;
        this.brightnessSeekBar = brightnessSeekBar;
        this.cameraPreview = cameraPreview;
        this.captureButton = captureButton;
        this.controlsLayout = controlsLayout;
        this.controlsRoot = controlsRoot;
        this.discountBanner = discountBanner;
        this.filterSelector = filterSelector;
        this.filtersButton = filtersButton;
        this.flashButton = flashButton;
        this.galleryButton = galleryButton;
        this.menuButton = menuButton;
        this.permissionStub = permissionStub;
        this.photoPreview = photoPreview;
        this.readTextButton = readTextButton;
        this.rotateButton = rotateButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.zoomButton = zoomButton;
        this.zoomSeekBar = zoomSeekBar;
    }

    /**
     * Looks the children up in a fixed order; the first missing one is named in the exception.
     */
    @NonNull
    public static FragmentCameraControllersContentBinding bind(@NonNull View rootView) {
        // The array order is the contract for the casts below: index i here must match the cast of
        // views[i] and the constructor argument in the same place, e.g. index 12 is
        // permission_stub and goes to permissionStub as a ViewStub. Inserting an id without
        // shifting the casts binds views to the wrong fields or throws.
        int[] ids = {R.id.back_button, R.id.brightness_seek_bar, R.id.camera_preview, R.id.capture_button, R.id.controls_layout, R.id.controls_root, R.id.discount_banner, R.id.filter_selector, R.id.filters_button, R.id.flash_button, R.id.gallery_button, R.id.menu_button, R.id.permission_stub, R.id.photo_preview, R.id.read_text_button, R.id.rotate_button, R.id.save_button, R.id.share_button, R.id.zoom_button, R.id.zoom_seek_bar};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // ViewBindings.findChildViewById looks through the children of rootView, so the root
            // itself never matches, and a root that is not a ViewGroup yields null for the first
            // id, back_button.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The loop stops at the first null, so only one missing id is named per failure
                // even when several are absent.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // A view of another type under one of these ids fails its cast with ClassCastException.
        return new FragmentCameraControllersContentBinding((FrameLayout) rootView,
                (ImageButton) views[0],
                (HidingSimplifiedSeekBar) views[1],
                (CameraPreview) views[2],
                (ImageButton) views[3],
                (LinearLayout) views[4],
                (LinearLayout) views[5],
                (TextView) views[6],
                (FilterSelectorView) views[7],
                (IconTextButton) views[8],
                (IconTextButton) views[9],
                (ImageButton) views[10],
                (ImageButton) views[11],
                (ViewStub) views[12],
                (PhotoPreview) views[13],
                (IconTextButton) views[14],
                (IconTextButton) views[15],
                (ImageButton) views[16],
                (ImageButton) views[17],
                (ImageButton) views[18],
                (HidingSimplifiedSeekBar) views[19]);
    }

    /**
     * Typed as FrameLayout so callers get the root without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
