package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import zenvetec.mirror.SquareImageView;
import zenvetec.mobile.magnifier.R;

import views.ViewFinder;

import binding.LayoutBinding;

public final class GalleryItemMrBinding implements LayoutBinding {
  /**
   * The root is the only view this binding keeps; child lookups in bind only check presence.
   */
  public final FrameLayout rootView;

  public GalleryItemMrBinding(FrameLayout frameLayout) {
    this.rootView = frameLayout;
  }

  /**
   * Requires label3d_image, photo_image (a SquareImageView) and selector, checked in that order;
   * the first missing one throws and names only that id. The root must be a FrameLayout.
   */
  public static GalleryItemMrBinding bind(View view) {
    ImageView label3dImage = (ImageView) ViewFinder.findChildById(R.id.label3d_image, view);
    if (label3dImage != null) {
      SquareImageView photoImage = (SquareImageView) ViewFinder.findChildById(R.id.photo_image, view);
      if (photoImage != null) {
        ImageView selector = (ImageView) ViewFinder.findChildById(R.id.selector, view);
        if (selector != null) {
          return new GalleryItemMrBinding((FrameLayout) view);
        } else {
          throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.selector)));
        }
      } else {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.photo_image)));
      }
    } else {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.label3d_image)));
    }
  }
}
