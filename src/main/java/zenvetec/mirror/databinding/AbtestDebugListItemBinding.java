package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.TextView;

import binding.LayoutBinding;

public final class AbtestDebugListItemBinding implements LayoutBinding {
  public AbtestDebugListItemBinding(TextView textView) {
  }

  /**
   * A null root throws; a root that is not a TextView fails the cast with ClassCastException.
   */
  public static AbtestDebugListItemBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    } else {
      return new AbtestDebugListItemBinding((TextView) view);
    }
  }
}
