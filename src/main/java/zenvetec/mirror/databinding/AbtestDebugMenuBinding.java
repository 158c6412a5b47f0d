/*
 * Binds a RelativeLayout root as a view binding, but only after confirming that a list_view child
 * is present under it.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import zenvetec.mobile.magnifier.R;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class AbtestDebugMenuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public AbtestDebugMenuBinding(RelativeLayout relativeLayout) {
    this.rootView = relativeLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The ListView lookup serves as a presence check. A null result throws a NullPointerException
   * that carries the package-qualified resource name of list_view. Otherwise the given view itself
   * is cast to RelativeLayout and wrapped.
   */
  public static AbtestDebugMenuBinding bind(View view) {
    ListView listView = (ListView) ViewLookup.findChildViewById(R.id.list_view, view);
    if (listView != null) {
      return new AbtestDebugMenuBinding((RelativeLayout) view);
    } else {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.list_view)));
    }
  }
}
