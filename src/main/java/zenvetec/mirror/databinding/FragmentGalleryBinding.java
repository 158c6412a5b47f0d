/*
 * Binds the gallery fragment's ConstraintLayout root and keeps the two toolbar decoration views.
 * It also requires an action bar, an empty-state image and a list to be present. bind looks each
 * child up in order and validates the action bar's own children through
 * LayoutActionBarBinding.bind. It throws a NullPointerException naming the first missing ID.
 */
package zenvetec.mirror.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class FragmentGalleryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public final View shadowToolbar;

  public final View strokeToolbar;

  public FragmentGalleryBinding(ConstraintLayout rootView, View shadowToolbar, View strokeToolbar) {
    this.rootView = rootView;
    this.shadowToolbar = shadowToolbar;
    this.strokeToolbar = strokeToolbar;
  }

  public static FragmentGalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar_container;
      View actionBarContainer = ViewLookup.findChildViewById(id, rootView);
      if (actionBarContainer == null) {
        break missingId;
      }

      LayoutActionBarBinding binding_actionBarContainer = LayoutActionBarBinding.bind(actionBarContainer);

      id = R.id.emptyView;
      // The empty view is cast to AppCompatImageView here, so the layout must declare that type or
      // a subclass under this ID, or the cast throws ClassCastException.
      AppCompatImageView emptyView = (AppCompatImageView) ViewLookup.findChildViewById(id, rootView);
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

      // shadowToolbar and strokeToolbar are kept as plain View, so they carry no type requirement
      // beyond being found.
      return new FragmentGalleryBinding((ConstraintLayout) rootView, shadowToolbar, strokeToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
