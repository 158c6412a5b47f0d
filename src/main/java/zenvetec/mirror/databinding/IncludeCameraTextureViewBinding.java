/*
 * Binds a camera layout whose root is itself the CameraTextureView. bind casts that root, requires
 * the focus view inside it, and returns a binding that exposes the root as a CameraTextureView.
 */
package zenvetec.mirror.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import io.fotoapparat.view.CameraTextureView;
import io.fotoapparat.view.FocusView;

import zenvetec.mobile.magnifier.R;

public final class IncludeCameraTextureViewBinding implements ViewBinding {
  private final CameraTextureView rootView;

  public IncludeCameraTextureViewBinding(CameraTextureView rootView,
      CameraTextureView cameraView, FocusView focusView) {
    this.rootView = rootView;
  }

  @Override
  public CameraTextureView getRoot() {
    return rootView;
  }

  public static IncludeCameraTextureViewBinding bind(View rootView) {
    // The cast throws ClassCastException if the inflated root is any other view type.
    CameraTextureView cameraView = (CameraTextureView) rootView;

    FocusView focusView = rootView.findViewById(R.id.focus_view);
    // Binding fails fast when the focus view is absent; the message carries the full resource name
    // of the ID.
    if (focusView == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.focus_view);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IncludeCameraTextureViewBinding((CameraTextureView) rootView, cameraView,
        focusView);
  }
}
