/*
 * Validates a menu with delete and share items, both LinearLayout, under a LinearLayout root, and
 * keeps only the root. bind throws a NullPointerException naming delete_item when both items are
 * missing, since delete_item is checked first.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.LinearLayout;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class ViewMainMenuBinding implements ViewBinding {
  private final LinearLayout rootView;

  public ViewMainMenuBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewMainMenuBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.delete_item;
      LinearLayout deleteItem = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (deleteItem == null) {
        break missingId;
      }

      id = R.id.share_item;
      LinearLayout shareItem = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (shareItem == null) {
        break missingId;
      }

      return new ViewMainMenuBinding((LinearLayout) rootView);
    }
    // This line is reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
