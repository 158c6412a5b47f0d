/*
 * Binds the gallery screen's ConstraintLayout root and keeps only the two toolbar decoration
 * views. bind checks six required children in order. For the action bar container it also runs
 * LayoutActionBarBinding.bind, so the nested action bar's own children are required too. The first
 * absent view, at either level, ends in a NullPointerException naming its ID.
 */
package zenvetec.mirror.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class ActivityGalleryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public final View shadowToolbar;

  public final View strokeToolbar;

  public ActivityGalleryBinding(ConstraintLayout rootView, View shadowToolbar, View strokeToolbar) {
    this.rootView = rootView;
    this.shadowToolbar = shadowToolbar;
    this.strokeToolbar = strokeToolbar;
  }

  public static ActivityGalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_container;
      View actionBarContainer = ViewLookup.findChildViewById(id, rootView);
      if (actionBarContainer == null) {
        break missingId;
      }

      // The nested binding's result is not kept; the call matters for its checks. If the action
      // bar lacks, say, back_button, the exception comes from the nested bind before ads_container
      // is looked up.
      LayoutActionBarBinding binding_actionBarContainer = LayoutActionBarBinding.bind(actionBarContainer);

      id = R.id.ads_container;
      FrameLayout adsContainer = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ImageView emptyView = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow_toolbar;
      View shadowToolbar = ViewLookup.findChildViewById(id, rootView);
      if (shadowToolbar == null) {
        break missingId;
      }

      id = R.id.stroke_toolbar;
      View strokeToolbar = ViewLookup.findChildViewById(id, rootView);
      if (strokeToolbar == null) {
        break missingId;
      }

      // The cast runs after all checks, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityGalleryBinding((ConstraintLayout) rootView, shadowToolbar, strokeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
