/*
 * Binds an info screen whose ConstraintLayout root must contain an action bar container, an ads
 * container and an app version text. bind checks them in that order and keeps only the root. It
 * throws a NullPointerException named after the first missing ID.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class ActivityMirrorInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public ActivityMirrorInfoBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMirrorInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_container;
      View actionBarContainer = ViewLookup.findChildViewById(id, rootView);
      if (actionBarContainer == null) {
        break missingId;
      }

      // Running the nested bind makes the action bar's title, back and menu views required as
      // well. Its result is discarded, and any failure there is thrown from the nested call before
      // ads_container is checked.
      LayoutActionBarBinding binding_actionBarContainer = LayoutActionBarBinding.bind(actionBarContainer);

      id = R.id.ads_container;
      FrameLayout adsContainer = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.app_version;
      TextView appVersion = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (appVersion == null) {
        break missingId;
      }

      return new ActivityMirrorInfoBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
