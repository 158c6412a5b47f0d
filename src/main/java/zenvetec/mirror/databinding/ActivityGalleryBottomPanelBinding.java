/*
 * Validates the gallery bottom panel. bind requires a delete icon, container and text, plus a
 * share icon, container and text, all under a LinearLayout root. It returns a binding that exposes
 * only the root. A missing child raises a NullPointerException naming its ID.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class ActivityGalleryBottomPanelBinding implements ViewBinding {
  private final LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public ActivityGalleryBottomPanelBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public static ActivityGalleryBottomPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.deleteBottom;
      ImageView deleteBottom = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (deleteBottom == null) {
        break missingId;
      }

      id = R.id.deleteBottomContainer;
      LinearLayout deleteBottomContainer = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (deleteBottomContainer == null) {
        break missingId;
      }

      id = R.id.deleteBottomText;
      TextView deleteBottomText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (deleteBottomText == null) {
        break missingId;
      }

      // The root is cast between the delete and share checks. A root that is not a LinearLayout
      // throws ClassCastException once the three delete views are found, before any share view is
      // looked up. For example, a wrong root with shareBottom absent reports the cast failure, not
      // shareBottom.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.shareBottom;
      ImageView shareBottom = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (shareBottom == null) {
        break missingId;
      }

      id = R.id.shareBottomContainer;
      LinearLayout shareBottomContainer = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (shareBottomContainer == null) {
        break missingId;
      }

      id = R.id.shareBottomText;
      TextView shareBottomText = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (shareBottomText == null) {
        break missingId;
      }

      // Only the cast root is passed on; the six children are required to exist but are not kept.
      return new ActivityGalleryBottomPanelBinding(rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
