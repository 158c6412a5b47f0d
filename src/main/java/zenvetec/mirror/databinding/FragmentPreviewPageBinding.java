/*
 * Holds the gallery preview page's root FrameLayout, its photo preview and its progress bar; bind
 * builds it from an inflated page view, and the public constructor lets a caller pass the three
 * views directly.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.zenrolio.mirror.photo.viewer.photoview.PhotoPreview;

import zenvetec.mobile.magnifier.R;

/** Binding of fragment_preview_page (lost; written from its callers): the gallery preview page. */
public final class FragmentPreviewPageBinding implements ViewBinding {
  public final FrameLayout root;
  public final PhotoPreview photoPreview;
  public final ProgressBar progressBar;

  public FragmentPreviewPageBinding(FrameLayout root, PhotoPreview photoPreview, ProgressBar progressBar) {
    this.root = root;
    this.photoPreview = photoPreview;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static FragmentPreviewPageBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // findViewById searches the root and its descendants at any depth; a root that is not a
    // FrameLayout throws ClassCastException here.
    return new FragmentPreviewPageBinding((FrameLayout) view, view.findViewById(R.id.photo_preview), view.findViewById(R.id.progress_bar));
  }
}
