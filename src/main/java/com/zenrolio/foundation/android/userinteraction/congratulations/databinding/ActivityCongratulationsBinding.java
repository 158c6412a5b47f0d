/*
 * Holds typed references to the views of a congratulations screen whose root is a FrameLayout. The
 * static bind looks up each required child by resource ID in a fixed order and builds the binding
 * through the constructor only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first ID it could not find. The constructor performs no checks
 * of its own, so only bind guarantees that every field is non-null.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrolio.foundation.android.components.RedistButton;

import zenvetec.mobile.magnifier.R;

import nl.dionsegijn.konfetti.KonfettiView;

import androidx.viewbinding.ViewBinding;

import widgets.ViewLookup;

public final class ActivityCongratulationsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final RedistButton button;

  public final FrameLayout closeButton;

  public final ConstraintLayout container;

  public final TextView description;

  public final RecyclerView features;

  public final KonfettiView konfetti;

  public final TextView title;

  public ActivityCongratulationsBinding(FrameLayout rootView, RedistButton button,
      FrameLayout closeButton, ConstraintLayout container, TextView description,
      RecyclerView features, KonfettiView konfetti, TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.closeButton = closeButton;
    this.container = container;
    this.description = description;
    this.features = features;
    this.konfetti = konfetti;
    this.title = title;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Nine children are required: content_container and image must exist alongside the seven stored
   * views. A layout without either of them fails here, even though the binding exposes neither.
   */
  public static ActivityCongratulationsBinding bind(View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below, with id
    // still holding the ID being checked. For example, if both description and title are missing,
    // the lookups stop at description and the message names description.
    missingId: {
      id = R.id.button;
      RedistButton button = (RedistButton) ViewLookup.findChildViewById(id, rootView);
      if (button == null) {
        break missingId;
      }

      id = R.id.close_button;
      FrameLayout closeButton = (FrameLayout) ViewLookup.findChildViewById(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = (ConstraintLayout) ViewLookup.findChildViewById(id, rootView);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (description == null) {
        break missingId;
      }

      id = R.id.features;
      RecyclerView features = (RecyclerView) ViewLookup.findChildViewById(id, rootView);
      if (features == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewLookup.findChildViewById(id, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.konfetti;
      KonfettiView konfetti = (KonfettiView) ViewLookup.findChildViewById(id, rootView);
      if (konfetti == null) {
        break missingId;
      }

      id = com.inmobi.ads.R.id.title;
      TextView title = (TextView) ViewLookup.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after every lookup has succeeded. A root of another type
      // therefore throws ClassCastException here rather than the missing-view error.
      return new ActivityCongratulationsBinding((FrameLayout) rootView, button, closeButton,
          container, description, features, konfetti, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
