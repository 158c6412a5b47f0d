/*
 * Binds the text preview screen. bind walks eight required children of a ConstraintLayout root in
 * a fixed order and stops at the first one that is absent. When all are present it builds the
 * binding from six of them plus the root. A missing child raises a NullPointerException whose
 * message names that child's resource ID, and no partial binding is ever returned.
 */
package com.zenrolio.mirror.text.preview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

/**
 * Only the controls the screen acts on are kept. bottom_bar and toolbar are checked by bind but
 * not stored; the root is kept for getRoot.
 */
public final class ActivityTextPreviewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView buttonBack;

  public final ImageView buttonDecreaseTextSize;

  public final ImageView buttonIncreaseTextSize;

  public final RoundedButtonRedist buttonShare;

  public final RoundedButtonRedist buttonVoice;

  public final RecyclerView recyclerView;

  public ActivityTextPreviewBinding(ConstraintLayout rootView, ImageView buttonBack,
      ImageView buttonDecreaseTextSize, ImageView buttonIncreaseTextSize,
      RoundedButtonRedist buttonShare, RoundedButtonRedist buttonVoice,
      RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonDecreaseTextSize = buttonDecreaseTextSize;
    this.buttonIncreaseTextSize = buttonIncreaseTextSize;
    this.buttonShare = buttonShare;
    this.buttonVoice = buttonVoice;
    this.recyclerView = recyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * bottom_bar is checked first and toolbar last, so a layout missing both reports bottom_bar.
   * Both are cast to LinearLayout at lookup, so a view of another type under either ID throws
   * ClassCastException before its null check.
   */
  public static ActivityTextPreviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_back;
      ImageView buttonBack = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_decrease_text_size;
      ImageView buttonDecreaseTextSize = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (buttonDecreaseTextSize == null) {
        break missingId;
      }

      id = R.id.button_increase_text_size;
      ImageView buttonIncreaseTextSize = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (buttonIncreaseTextSize == null) {
        break missingId;
      }

      id = R.id.button_share;
      // buttonShare and buttonVoice are both cast to RoundedButtonRedist at lookup, so the layout
      // must declare that class, or a subclass, for both IDs.
      RoundedButtonRedist buttonShare = (RoundedButtonRedist) ViewLookup.findChildViewById(id, rootView);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.button_voice;
      RoundedButtonRedist buttonVoice = (RoundedButtonRedist) ViewLookup.findChildViewById(id, rootView);
      if (buttonVoice == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight lookups pass, so a root of
      // another type throws ClassCastException here.
      return new ActivityTextPreviewBinding((ConstraintLayout) rootView, buttonBack,
          buttonDecreaseTextSize, buttonIncreaseTextSize, buttonShare, buttonVoice, recyclerView);
    }
    // id still holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
