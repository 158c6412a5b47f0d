package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zenvetec.mobile.magnifier.R;

import o2.a_2;

import pe.j0_2;

public final class LayoutActionBarBinding implements a_2 {
  public LayoutActionBarBinding(ConstraintLayout rootView) {
  }

  /**
   * The screen bindings that contain an action bar also call this, so a missing view here makes
   * their bind fail too.
   */
  public static LayoutActionBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_title;
      TextView actionBarTitle = (TextView) j0_2.s0(id, rootView);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = (ImageView) j0_2.s0(id, rootView);
      if (backButton == null) {
        break missingId;
      }

      // The cast comes before menu_button is checked, so a non-ConstraintLayout root throws
      // ClassCastException first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.menu_button;
      ImageView menuButton = (ImageView) j0_2.s0(id, rootView);
      if (menuButton == null) {
        break missingId;
      }

      return new LayoutActionBarBinding(rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
