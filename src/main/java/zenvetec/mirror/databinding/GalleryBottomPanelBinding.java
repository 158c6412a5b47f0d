/*
 * Validates the gallery's bottom panel, which has a FrameLayout root. bind requires delete and
 * share icons, containers and texts, an import button, and the panel grouping the share and delete
 * buttons, checked in that order. It returns a binding holding only the root. The first child not
 * found is named in a NullPointerException, so with both importButton and shareDeleteButtons
 * absent the message names importButton.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zenrolio.mirror.commons.ui.widgets.ProMaterialButton;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class GalleryBottomPanelBinding implements ViewBinding {
  private final FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public GalleryBottomPanelBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public static GalleryBottomPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.deleteBottom;
      AppCompatImageView deleteBottom = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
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

      // The root cast sits between the delete and import checks. A root that is not a FrameLayout
      // throws ClassCastException after the three delete views are found, before importButton is
      // looked up.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.importButton;
      // importButton must be a ProMaterialButton, and shareDeleteButtons below must be a
      // LinearLayoutCompat. Any other class under those IDs fails its cast at lookup.
      ProMaterialButton importButton = (ProMaterialButton) ViewLookup.findChildViewById(id, rootView);
      if (importButton == null) {
        break missingId;
      }

      id = R.id.shareBottom;
      AppCompatImageView shareBottom = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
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

      id = R.id.shareDeleteButtons;
      LinearLayoutCompat shareDeleteButtons = (LinearLayoutCompat) ViewLookup.findChildViewById(id, rootView);
      if (shareDeleteButtons == null) {
        break missingId;
      }

      return new GalleryBottomPanelBinding(rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
