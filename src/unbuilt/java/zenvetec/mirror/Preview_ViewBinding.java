/*
 * ButterKnife view binding for Preview: it finds four required views in source and assigns them to
 * the target's fields. unbind clears them and may run only once.
 */
package zenvetec.mirror;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import zenvetec.mirror.view.PreviewBorder;
import zenvetec.mobile.magnifier.R;

public class Preview_ViewBinding implements Unbinder {
  private Preview target;

  public Preview_ViewBinding(Preview target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has a different type.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera_view, "field 'cameraView'", CameraView.class);
    target.focusView = Utils.findRequiredViewAsType(source, R.id.focus_view, "field 'focusView'", FocusView.class);
    target.previewImage = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'previewImage'", ImageView.class);
    target.previewBorder = Utils.findRequiredViewAsType(source, R.id.preview_border, "field 'previewBorder'", PreviewBorder.class);
  }

  @Override
  public void unbind() {
    Preview target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraView = null;
    target.focusView = null;
    target.previewImage = null;
    target.previewBorder = null;
  }
}
