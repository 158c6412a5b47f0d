package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zenvetec.mobile.magnifier.R;

import o2.a_2;

import pe.j0_2;

public final class ActivityGalleryBottomPanelBinding implements a_2 {
  /**
   * The root is not stored. bind only checks that the panel's views are present.
   */
  public ActivityGalleryBottomPanelBinding(LinearLayout rootView) {
  }

  public static ActivityGalleryBottomPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.deleteBottom;
      ImageView deleteBottom = (ImageView) j0_2.s0(id, rootView);
      if (deleteBottom == null) {
        break missingId;
      }

      id = R.id.deleteBottomContainer;
      LinearLayout deleteBottomContainer = (LinearLayout) j0_2.s0(id, rootView);
      if (deleteBottomContainer == null) {
        break missingId;
      }

      id = R.id.deleteBottomText;
      TextView deleteBottomText = (TextView) j0_2.s0(id, rootView);
      if (deleteBottomText == null) {
        break missingId;
      }

      // This cast runs before the share views are looked up, so a wrong root type throws
      // ClassCastException even when a share view is also missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.shareBottom;
      ImageView shareBottom = (ImageView) j0_2.s0(id, rootView);
      if (shareBottom == null) {
        break missingId;
      }

      id = R.id.shareBottomContainer;
      LinearLayout shareBottomContainer = (LinearLayout) j0_2.s0(id, rootView);
      if (shareBottomContainer == null) {
        break missingId;
      }

      id = R.id.shareBottomText;
      TextView shareBottomText = (TextView) j0_2.s0(id, rootView);
      if (shareBottomText == null) {
        break missingId;
      }

      // The binding holds no views. Getting one back means only that every check passed.
      return new ActivityGalleryBottomPanelBinding(rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
