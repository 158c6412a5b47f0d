/*
 * Checks a gallery grid cell. bind requires a text detection label image, a square photo image and
 * a selector under a FrameLayout root. It returns a binding that exposes only the root, and the
 * first missing child is named in a NullPointerException.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import zenvetec.mirror.SquareImageView;
import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class ItemGalleryBinding implements ViewBinding {
  private final FrameLayout rootView;

  public ItemGalleryBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemGalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label_text_detection_image;
      AppCompatImageView labelTextDetectionImage = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (labelTextDetectionImage == null) {
        break missingId;
      }

      id = R.id.photo_image;
      // photo_image is cast to SquareImageView, so the layout must use that class for the photo.
      // The other two children only need to be AppCompatImageView.
      SquareImageView photoImage = (SquareImageView) ViewLookup.findChildViewById(id, rootView);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.selector;
      AppCompatImageView selector = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
      if (selector == null) {
        break missingId;
      }

      return new ItemGalleryBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
