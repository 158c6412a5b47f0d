/*
 * Validates the action bar layout that the gallery, fragment and info bindings nest. bind requires
 * a title, a back button and a menu button under a ConstraintLayout root and keeps only the root.
 * It throws a NullPointerException with the first missing ID.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class LayoutActionBarBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public LayoutActionBarBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutActionBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_title;
      TextView actionBarTitle = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      // The cast comes before menu_button is checked. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even when menu_button is also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.menu_button;
      ImageView menuButton = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (menuButton == null) {
        break missingId;
      }

      return new LayoutActionBarBinding(rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
