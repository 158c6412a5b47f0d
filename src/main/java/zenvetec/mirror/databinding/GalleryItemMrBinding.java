/*
 * Binds a gallery cell whose FrameLayout root must contain three children: a label3d image, a
 * SquareImageView photo and a selector image. bind checks them in that order and fails on the
 * first one that is absent.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import zenvetec.mirror.SquareImageView;
import zenvetec.mobile.magnifier.R;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class GalleryItemMrBinding implements ViewBinding {
  /**
   * Public, so the root can be read without calling getRoot.
   */
  public final FrameLayout rootView;

  public GalleryItemMrBinding(FrameLayout frameLayout) {
    this.rootView = frameLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A lookup that returns null throws a NullPointerException naming that ID's resource. Only after
   * all three lookups succeed is the view cast to FrameLayout and wrapped.
   */
  public static GalleryItemMrBinding bind(View view) {
    ImageView label3dImage = (ImageView) ViewLookup.findChildViewById(R.id.label3d_image, view);
    if (label3dImage != null) {
      SquareImageView photoImage = (SquareImageView) ViewLookup.findChildViewById(R.id.photo_image, view);
      if (photoImage != null) {
        ImageView selector = (ImageView) ViewLookup.findChildViewById(R.id.selector, view);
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
