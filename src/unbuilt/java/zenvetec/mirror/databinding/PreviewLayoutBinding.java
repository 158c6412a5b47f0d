package zenvetec.mirror.databinding;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import e0.f_2;

import i3.a_2;

import io.fotoapparat.view.CameraGLSurfaceView;
import io.fotoapparat.view.FocusView;

import zenvetec.mirror.view.PreviewBorder;
import zenvetec.mobile.magnifier.R;

public final class PreviewLayoutBinding implements a_2 {
  public final View root;

  public PreviewLayoutBinding(View root) {
    this.root = root;
  }

  /**
   * Checks run in a fixed order: camera, focus, border, image. The first lookup that returns null
   * stops the chain.
   */
  public static PreviewLayoutBinding bind(View view) {
    // The id always names the view currently being checked, so the exception reports the first one
    // missing.
    int id = R.id.camera_view;
    if (((CameraGLSurfaceView) f_2.z(R.id.camera_view, view)) != null) {
      id = R.id.focus_view;
      if (((FocusView) f_2.z(R.id.focus_view, view)) != null) {
        id = R.id.preview_border;
        if (((PreviewBorder) f_2.z(R.id.preview_border, view)) != null) {
          id = R.id.preview_image;
          if (((PhotoView) f_2.z(R.id.preview_image, view)) != null) {
            return new PreviewLayoutBinding(view);
          }
        }
      }
    }
    // Reached only when one of the four lookups returns null.
    throw new NullPointerException(
        "Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
  }
}
