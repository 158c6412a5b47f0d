/*
 * Checks that an inflated gallery image viewer layout holds six required child views and wraps its
 * root ConstraintLayout. The static bind method looks the views up in a fixed order and stops at
 * the first one it cannot find. The found views are only checked and not stored, so getRoot is the
 * only accessor.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import zenvetec.mirror.HackyViewPager;
import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings("PMD")
public final class ActivityGalleryImageViewerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public ActivityGalleryImageViewerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and goes straight
    // to the error report.
    missingId: {
      id = R.id.adFrame;
      FrameLayout adFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.adFrame);
      if (adFrame == null) {
        break missingId;
      }

      id = R.id.ads_container;
      View adsContainer = ViewBindings.findChildViewById(rootView, R.id.ads_container);
      if (adsContainer == null) {
        break missingId;
      }
      // The ads container is also passed to IncludeAdsBinding.bind, and that result is discarded.
      IncludeAdsBinding.bind(adsContainer);

      id = R.id.back_button;
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.back_button);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.full_image_viewer;
      HackyViewPager fullImageViewer = (HackyViewPager) ViewBindings.findChildViewById(rootView, R.id.full_image_viewer);
      if (fullImageViewer == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.menu_button);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.rotate_btn;
      ImageButton rotateBtn = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.rotate_btn);
      if (rotateBtn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new ActivityGalleryImageViewerBinding((ConstraintLayout) rootView);
    }
    // Since id is set before each lookup, it holds the first missing view. For example, if
    // back_button is absent, the message names back_button and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
