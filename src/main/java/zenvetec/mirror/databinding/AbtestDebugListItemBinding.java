/*
 * Wraps one TextView as a view binding, so the inflated item's root is the text view itself and
 * getRoot returns it with that type.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AbtestDebugListItemBinding implements ViewBinding {
  private final TextView rootView;

  public AbtestDebugListItemBinding(TextView textView) {
    this.rootView = textView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  /**
   * A null view fails at once with the message rootView; any other view is cast, so a root that is
   * not a TextView throws ClassCastException.
   */
  public static AbtestDebugListItemBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    } else {
      return new AbtestDebugListItemBinding((TextView) view);
    }
  }
}
