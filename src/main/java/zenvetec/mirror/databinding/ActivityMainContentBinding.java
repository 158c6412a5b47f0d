/*
 * Gives callers typed references to the children of the main content layout, so no repeated
 * lookups are needed. The static bind method walks a fixed list of 24 child ids under a root view
 * that is already inflated. It casts and null-checks each child in order. Only when every child is
 * present does it build an instance, whose constructor stores 21 of those children plus the root.
 * Three ids (bottom_container, bottom_container_border, selector_shadow) must be present but are
 * not kept. A missing child ends the walk at once with an exception naming that id, so a caller
 * gets either a complete binding or an exception.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zenrolio.mirror.commons.ui.widgets.RoundedImageView;
import com.zenrolio.mirror.dialog.selector.FilterSelectorView;
import com.zenrolio.mirror.photo.viewer.photoview.PhotoPreview;

import zenvetec.mirror.view.CameraTuningSeekBarView;
import zenvetec.mirror.view.custom.ValueLabel;
import zenvetec.mobile.magnifier.R;

import widgets.ViewLookup;

/**
 * Every field is final and set once, so a binding stays tied to the one hierarchy it was bound to;
 * views from a later inflation need a new call to bind on that new root.
 */
public final class ActivityMainContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageButton backArrow;
    @NonNull
    public final CameraTuningSeekBarView exposureBar;
    @NonNull
    public final FilterSelectorView filterSelectorView;
    @NonNull
    public final AppCompatImageButton filtersButton;
    @NonNull
    public final AppCompatImageView freezeButton;
    @NonNull
    public final RoundedImageView galleryButton;
    @NonNull
    public final FrameLayout galleryButtonContainer;
    /**
     * Typed as plain View, so any view class carrying this id satisfies the binding.
     */
    @NonNull
    public final View gestureInterceptor;
    @NonNull
    public final AppCompatImageButton hamburgerButton;
    @NonNull
    public final PhotoPreview imageViewer;
    @NonNull
    public final AppCompatImageButton lightButton;
    @NonNull
    public final AppCompatImageButton rotateButton;
    @NonNull
    public final AppCompatImageButton saveButton;
    @NonNull
    public final AppCompatImageButton shareButton;
    @NonNull
    public final AppCompatImageButton textModeButton;
    @NonNull
    public final ValueLabel valueLabel;
    /**
     * Holds the stub itself, not what it inflates; Android removes a stub from its parent when it
     * is inflated, so after that this reference no longer points at visible content.
     */
    @NonNull
    public final ViewStub permissionViewStub;
    @NonNull
    public final ViewStub textModeTutorialStub;
    @NonNull
    public final ViewStub tutorialViewStub;
    /**
     * Same class as exposureBar, so the two bars can only be told apart by which field, and which
     * id, they came from.
     */
    @NonNull
    public final CameraTuningSeekBarView zoomBar;
    @NonNull
    public final AppCompatImageButton zoomButton;

    public ActivityMainContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageButton backArrow,
            @NonNull CameraTuningSeekBarView exposureBar,
            @NonNull FilterSelectorView filterSelectorView,
            @NonNull AppCompatImageButton filtersButton,
            @NonNull AppCompatImageView freezeButton,
            @NonNull RoundedImageView galleryButton,
            @NonNull FrameLayout galleryButtonContainer,
            @NonNull View gestureInterceptor,
            @NonNull AppCompatImageButton hamburgerButton,
            @NonNull PhotoPreview imageViewer,
            @NonNull AppCompatImageButton lightButton,
            @NonNull AppCompatImageButton rotateButton,
            @NonNull AppCompatImageButton saveButton,
            @NonNull AppCompatImageButton shareButton,
            @NonNull AppCompatImageButton textModeButton,
            @NonNull ValueLabel valueLabel,
            @NonNull ViewStub permissionViewStub,
            @NonNull ViewStub textModeTutorialStub,
            @NonNull ViewStub tutorialViewStub,
            @NonNull CameraTuningSeekBarView zoomBar,
            @NonNull AppCompatImageButton zoomButton) {
        this.backArrow = backArrow;
        this.exposureBar = exposureBar;
        this.filterSelectorView = filterSelectorView;
        this.filtersButton = filtersButton;
        this.freezeButton = freezeButton;
        this.galleryButton = galleryButton;
        this.galleryButtonContainer = galleryButtonContainer;
        this.gestureInterceptor = gestureInterceptor;
        this.hamburgerButton = hamburgerButton;
        this.imageViewer = imageViewer;
        this.lightButton = lightButton;
        this.rotateButton = rotateButton;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.textModeButton = textModeButton;
        this.valueLabel = valueLabel;
        this.permissionViewStub = permissionViewStub;
        this.textModeTutorialStub = textModeTutorialStub;
        this.tutorialViewStub = tutorialViewStub;
        this.zoomBar = zoomBar;
        this.zoomButton = zoomButton;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root that bind cast and stored; nothing here looks up or creates a view.
        return rootView;
    }

    /**
     * Inflates nothing: the caller passes a root that is already built. Each lookup casts its
     * result to the expected class, so a child that has the right id but a different class throws
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public static ActivityMainContentBinding bind(@NonNull View rootView) {
        // Checks each required child in turn; on the first missing one, reports its resource name.
        int id;
        // Every failed check breaks out of this block with id still holding the id just tried,
        // skipping the return below. The block ends in a return, so control reaches the code after
        // the block only through a break.
        missingId: {
            id = R.id.back_arrow;
            AppCompatImageButton backArrow = (AppCompatImageButton) ViewLookup.findChildViewById(id, rootView);
            if (backArrow == null) {
                break missingId;
            }

            // Checked but dropped once the check passes; removing this child from the layout still
            // makes bind fail, even though no field exposes it.
            id = R.id.bottom_container;
            AppCompatImageView bottomContainer = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (bottomContainer == null) {
                break missingId;
            }

            // Like bottom_container, this guideline only has to exist; its reference goes out of
            // scope when the block ends.
            id = R.id.bottom_container_border;
            Guideline bottomContainerBorder = (Guideline) ViewLookup.findChildViewById(id, rootView);
            if (bottomContainerBorder == null) {
                break missingId;
            }

            id = R.id.exposure_bar;
            CameraTuningSeekBarView exposureBar = (CameraTuningSeekBarView) ViewLookup.findChildViewById(id, rootView);
            if (exposureBar == null) {
                break missingId;
            }

            id = R.id.filter_selector_view;
            FilterSelectorView filterSelectorView = (FilterSelectorView) ViewLookup.findChildViewById(id, rootView);
            if (filterSelectorView == null) {
                break missingId;
            }

            id = R.id.filters_button;
            AppCompatImageButton filtersButton = (AppCompatImageButton) ViewLookup.findChildViewById(id, rootView);
            if (filtersButton == null) {
                break missingId;
            }

            id = R.id.freeze_button;
            AppCompatImageView freezeButton = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (freezeButton == null) {
                break missingId;
            }

            id = R.id.gallery_button;
            RoundedImageView galleryButton = (RoundedImageView) ViewLookup.findChildViewById(id, rootView);
            if (galleryButton == null) {
                break missingId;
            }

            id = R.id.gallery_button_container;
            FrameLayout galleryButtonContainer = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
            if (galleryButtonContainer == null) {
                break missingId;
            }

            id = R.id.gesture_interceptor;
            // No cast is needed, since the lookup result is already a View.
            View gestureInterceptor = ViewLookup.findChildViewById(id, rootView);
            if (gestureInterceptor == null) {
                break missingId;
            }

            id = R.id.hamburger_button;
            AppCompatImageButton hamburgerButton = (AppCompatImageButton) ViewLookup.findChildViewById(id, rootView);
            if (hamburgerButton == null) {
                break missingId;
            }

            id = R.id.image_viewer;
            PhotoPreview imageViewer = (PhotoPreview) ViewLookup.findChildViewById(id, rootView);
            if (imageViewer == null) {
                break missingId;
            }

            id = R.id.light_button;
            AppCompatImageButton lightButton = (AppCompatImageButton) ViewLookup.findChildViewById(id, rootView);
            if (lightButton == null) {
                break missingId;
            }

            id = R.id.rotate_button;
            AppCompatImageButton rotateButton = (AppCompatImageButton) ViewLookup.findChildViewById(id, rootView);
            if (rotateButton == null) {
                break missingId;
            }

            id = R.id.save_button;
            AppCompatImageButton saveButton = (AppCompatImageButton) ViewLookup.findChildViewById(id, rootView);
            if (saveButton == null) {
                break missingId;
            }

            // The third child that must exist but is not stored; its absence fails bind at this
            // step, before share_button is looked up.
            id = R.id.selector_shadow;
            AppCompatImageView selectorShadow = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
            if (selectorShadow == null) {
                break missingId;
            }

            id = R.id.share_button;
            AppCompatImageButton shareButton = (AppCompatImageButton) ViewLookup.findChildViewById(id, rootView);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.text_mode_button;
            AppCompatImageButton textModeButton = (AppCompatImageButton) ViewLookup.findChildViewById(id, rootView);
            if (textModeButton == null) {
                break missingId;
            }

            id = R.id.value_label;
            ValueLabel valueLabel = (ValueLabel) ViewLookup.findChildViewById(id, rootView);
            if (valueLabel == null) {
                break missingId;
            }

            // The three stubs are resolved by their stub ids, so bind depends on the stubs still
            // being in the tree when it runs.
            id = R.id.view_stub_permission_view_controller;
            ViewStub permissionViewStub = (ViewStub) ViewLookup.findChildViewById(id, rootView);
            if (permissionViewStub == null) {
                break missingId;
            }

            id = R.id.view_stub_text_mode_tutorial;
            ViewStub textModeTutorialStub = (ViewStub) ViewLookup.findChildViewById(id, rootView);
            if (textModeTutorialStub == null) {
                break missingId;
            }

            id = R.id.view_stub_tutorial_view;
            ViewStub tutorialViewStub = (ViewStub) ViewLookup.findChildViewById(id, rootView);
            if (tutorialViewStub == null) {
                break missingId;
            }

            id = R.id.zoom_bar;
            CameraTuningSeekBarView zoomBar = (CameraTuningSeekBarView) ViewLookup.findChildViewById(id, rootView);
            if (zoomBar == null) {
                break missingId;
            }

            id = R.id.zoom_button;
            AppCompatImageButton zoomButton = (AppCompatImageButton) ViewLookup.findChildViewById(id, rootView);
            if (zoomButton == null) {
                break missingId;
            }

            // The root is cast only here, after all 24 children are found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException only when the layout is
            // otherwise complete.
            return new ActivityMainContentBinding((ConstraintLayout) rootView, backArrow,
                    exposureBar, filterSelectorView, filtersButton, freezeButton, galleryButton,
                    galleryButtonContainer, gestureInterceptor, hamburgerButton, imageViewer,
                    lightButton, rotateButton, saveButton, shareButton, textModeButton, valueLabel,
                    permissionViewStub, textModeTutorialStub, tutorialViewStub, zoomBar, zoomButton
            );
        }
        // Example: if freeze_button is absent, the break leaves id equal to R.id.freeze_button.
        // getResourceName turns that into its full package:id/freeze_button name, and the thrown
        // message ends with it. The ids after freeze_button are never looked up, so only the first
        // missing child is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
