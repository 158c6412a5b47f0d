package zenvetec.mirror.databinding;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;

import i3.a_2;

public final class FragmentScreenSlidePageBinding implements a_2 {
  public FragmentScreenSlidePageBinding(PhotoView view) {}

  /**
   * Throws NullPointerException naming "rootView" on a null view. The root must itself be a
   * PhotoView, or the cast fails with ClassCastException.
   */
  public static FragmentScreenSlidePageBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentScreenSlidePageBinding((PhotoView) view);
  }
}
