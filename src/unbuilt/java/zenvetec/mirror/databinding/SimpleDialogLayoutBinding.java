package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zenvetec.mirror.view.DialogButtonsPanelLayout;
import zenvetec.mobile.magnifier.R;

import o2.a_2;

import pe.j0_2;

public final class SimpleDialogLayoutBinding implements a_2 {
  public SimpleDialogLayoutBinding(ConstraintLayout rootView) {
  }

  /**
   * The button panel, the message and both buttons are required. The first missing id, starting
   * with bottm_buttons, is named in the exception.
   */
  public static SimpleDialogLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottm_buttons;
      DialogButtonsPanelLayout bottmButtons = (DialogButtonsPanelLayout) j0_2.s0(id, rootView);
      if (bottmButtons == null) {
        break missingId;
      }

      id = R.id.message_text_view;
      TextView messageTextView = (TextView) j0_2.s0(id, rootView);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.negative_button;
      TextView negativeButton = (TextView) j0_2.s0(id, rootView);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      TextView positiveButton = (TextView) j0_2.s0(id, rootView);
      if (positiveButton == null) {
        break missingId;
      }

      // Nothing is kept. The root is cast to ConstraintLayout only after all four views are found.
      return new SimpleDialogLayoutBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
