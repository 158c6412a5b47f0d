/*
 * Validates a simple dialog layout. bind requires a buttons panel, a message text, and negative
 * and positive buttons, looked up in that order. It returns a binding holding only the
 * ConstraintLayout root, and the first child not found is named in a NullPointerException.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zenvetec.mirror.utils.permission.DialogButtonsPanelLayout;
import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class SimpleDialogLayoutBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public SimpleDialogLayoutBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SimpleDialogLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottm_buttons;
      // The panel must be a DialogButtonsPanelLayout; a view of another class under bottm_buttons
      // throws ClassCastException before the null check.
      DialogButtonsPanelLayout bottmButtons = (DialogButtonsPanelLayout) ViewLookup.findChildViewById(id, rootView);
      if (bottmButtons == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (messageTextView == null) {
        break missingId;
      }

      // Both buttons are only required to be TextView, so any TextView subclass passes the cast.
      id = R.id.negative_button;
      TextView negativeButton = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (positiveButton == null) {
        break missingId;
      }

      // Only the root is kept (for getRoot). The root is cast to ConstraintLayout only after all four views are found.
      return new SimpleDialogLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
