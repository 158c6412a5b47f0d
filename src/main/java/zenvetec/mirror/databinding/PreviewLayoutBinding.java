/*
 * Checks that an inflated preview layout holds four required children (camera surface, focus view,
 * preview border and preview image) before wrapping its root. bind looks them up in a fixed order,
 * stops at the first one that is absent, and keeps only the root view, not the children.
 */
package zenvetec.mirror.databinding;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.fotoapparat.view.CameraGLSurfaceView;
import io.fotoapparat.view.FocusView;

import zenvetec.mirror.view.PreviewBorder;
import zenvetec.mobile.magnifier.R;

public final class PreviewLayoutBinding implements ViewBinding {
  public final View root;

  public PreviewLayoutBinding(View root) {
    this.root = root;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static PreviewLayoutBinding bind(View view) {
    // id always holds the child being checked, so the exception names the first one missing; for
    // example, if focus_view is absent, id stays R.id.focus_view.
    int id = R.id.camera_view;
    if (((CameraGLSurfaceView) ViewBindings.findChildViewById(view, R.id.camera_view)) != null) {
      id = R.id.focus_view;
      if (((FocusView) ViewBindings.findChildViewById(view, R.id.focus_view)) != null) {
        id = R.id.preview_border;
        if (((PreviewBorder) ViewBindings.findChildViewById(view, R.id.preview_border)) != null) {
          id = R.id.preview_image;
          if (((PhotoView) ViewBindings.findChildViewById(view, R.id.preview_image)) != null) {
            return new PreviewLayoutBinding(view);
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the last id into its full
    // resource name for the message.
    throw new NullPointerException(
        "Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
  }
}
