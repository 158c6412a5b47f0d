/*
 * Wraps a layout whose root is itself a PhotoView, so bind needs no child lookups and getRoot
 * returns that same view.
 */
package zenvetec.mirror.databinding;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

public final class FragmentScreenSlidePageBinding implements ViewBinding {
  private final PhotoView rootView;

  public FragmentScreenSlidePageBinding(PhotoView view) {
    this.rootView = view;
  }

  @Override
  public PhotoView getRoot() {
    return rootView;
  }

  public static FragmentScreenSlidePageBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The view is cast directly, so a root of any other class fails here with a
    // ClassCastException.
    return new FragmentScreenSlidePageBinding((PhotoView) view);
  }
}
