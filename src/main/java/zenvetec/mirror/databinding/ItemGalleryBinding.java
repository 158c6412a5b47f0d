package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import zenvetec.mirror.SquareImageView;
import zenvetec.mobile.magnifier.R;

import o2.a_2;

import pe.j0_2;

public final class ItemGalleryBinding implements a_2 {
  public ItemGalleryBinding(FrameLayout rootView) {
  }

  /**
   * All three views are required, in this order, but none is kept. A missing one throws with its
   * name.
   */
  public static ItemGalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.label_text_detection_image;
      AppCompatImageView labelTextDetectionImage = (AppCompatImageView) j0_2.s0(id, rootView);
      if (labelTextDetectionImage == null) {
        break missingId;
      }

      id = R.id.photo_image;
      // photo_image must be a SquareImageView, and another view type here throws
      // ClassCastException.
      SquareImageView photoImage = (SquareImageView) j0_2.s0(id, rootView);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.selector;
      AppCompatImageView selector = (AppCompatImageView) j0_2.s0(id, rootView);
      if (selector == null) {
        break missingId;
      }

      return new ItemGalleryBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
