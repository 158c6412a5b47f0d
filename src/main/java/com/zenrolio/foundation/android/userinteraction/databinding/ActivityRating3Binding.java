/*
 * Binds the children of an inflated rating layout whose five stars are StarView widgets, so
 * callers get typed references instead of repeated id lookups. bind takes the inflated root, looks
 * up each required child by id in a fixed order, and passes the results to the constructor, which
 * stores them in public final fields; getRoot then returns that same root. The first missing child
 * stops the lookups and raises a NullPointerException naming that child's resource, so an instance
 * exists only when every required view was found. The class keeps no mutable state.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenrolio.foundation.android.components.RedistButton;
import com.zenrolio.foundation.android.userinteraction.rating.StarView;

import zenvetec.mobile.magnifier.R;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class ActivityRating3Binding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout, and the object getRoot returns; the
     * layout's top-level element must therefore be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final View background;
    public final RedistButton button;
    public final ImageView faceImage;
    public final ImageView fiveStarIndicator;
    public final ImageView introStar;
    public final TextView messageDescText;
    public final TextView messageText;
    public final TextView rateText;
    public final FrameLayout rateTextContainer;
    public final LinearLayout ratingDescriptionContainer;
    /**
     * star1 through star5 hold the StarView children with ids star1 through star5 in that order;
     * nothing in this class links them to rating values or to each other.
     */
    public final StarView star1;
    public final StarView star2;
    public final StarView star3;
    public final StarView star4;
    public final StarView star5;
    public final View touchOutside;

    /**
     * Stores each argument in the field at the same position; bind's call must follow this
     * parameter order exactly, because several parameters share a type and a swap would still
     * compile, for example wiring message_text into messageDescText.
     */
    public ActivityRating3Binding(ConstraintLayout constraintLayout, View view, RedistButton redistButton, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, FrameLayout frameLayout, LinearLayout linearLayout, StarView starView, StarView starView2, StarView starView3, StarView starView4, StarView starView5, View view2) {
        this.rootView = constraintLayout;
        this.background = view;
        this.button = redistButton;
        this.faceImage = imageView;
        this.fiveStarIndicator = imageView2;
        this.introStar = imageView3;
        this.messageDescText = textView;
        this.messageText = textView2;
        this.rateText = textView3;
        this.rateTextContainer = frameLayout;
        this.ratingDescriptionContainer = linearLayout;
        this.star1 = starView;
        this.star2 = starView2;
        this.star3 = starView3;
        this.star4 = starView4;
        this.star5 = starView5;
        this.touchOutside = view2;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, handing back exactly the view
     * that bind received.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The view must be the root of an inflated layout holding every required id; a child found
     * under the right id but of another class fails its cast with a ClassCastException rather than
     * reaching the NullPointerException at the end.
     */
    public static ActivityRating3Binding bind(View view) {
        // i always holds the id of the lookup in progress, so when a null check fails the throw
        // after the nested ifs names that view; e.g. if face_image is absent, i equals
        // R.id.face_image when control drops out of the nesting.
        int i = R.id.background;
        View background = ViewLookup.INSTANCE.findChildViewById(R.id.background, view);
        if (background != null) {
            i = R.id.button;
            RedistButton redistButton = (RedistButton) ViewLookup.INSTANCE.findChildViewById(R.id.button, view);
            if (redistButton != null) {
                i = R.id.face_image;
                ImageView imageView = (ImageView) ViewLookup.INSTANCE.findChildViewById(R.id.face_image, view);
                if (imageView != null) {
                    i = R.id.five_star_indicator;
                    ImageView imageView2 = (ImageView) ViewLookup.INSTANCE.findChildViewById(R.id.five_star_indicator, view);
                    if (imageView2 != null) {
                        i = R.id.intro_star;
                        ImageView imageView3 = (ImageView) ViewLookup.INSTANCE.findChildViewById(R.id.intro_star, view);
                        if (imageView3 != null) {
                            i = R.id.message_desc_text;
                            TextView textView = (TextView) ViewLookup.INSTANCE.findChildViewById(R.id.message_desc_text, view);
                            if (textView != null) {
                                i = R.id.message_text;
                                TextView textView2 = (TextView) ViewLookup.INSTANCE.findChildViewById(R.id.message_text, view);
                                if (textView2 != null) {
                                    i = R.id.rate_text;
                                    TextView textView3 = (TextView) ViewLookup.INSTANCE.findChildViewById(R.id.rate_text, view);
                                    if (textView3 != null) {
                                        i = R.id.rate_text_container;
                                        FrameLayout frameLayout = (FrameLayout) ViewLookup.INSTANCE.findChildViewById(R.id.rate_text_container, view);
                                        if (frameLayout != null) {
                                            i = R.id.rating_description;
                                            // rating_description must be present or bind throws,
                                            // but its result is only tested against null and no
                                            // field keeps it.
                                            if ((TextView) ViewLookup.INSTANCE.findChildViewById(R.id.rating_description, view) != null) {
                                                i = R.id.rating_description_container;
                                                LinearLayout linearLayout = (LinearLayout) ViewLookup.INSTANCE.findChildViewById(R.id.rating_description_container, view);
                                                if (linearLayout != null) {
                                                    i = R.id.star1;
                                                    StarView starView = (StarView) ViewLookup.INSTANCE.findChildViewById(R.id.star1, view);
                                                    if (starView != null) {
                                                        i = R.id.star2;
                                                        StarView starView2 = (StarView) ViewLookup.INSTANCE.findChildViewById(R.id.star2, view);
                                                        if (starView2 != null) {
                                                            i = R.id.star3;
                                                            StarView starView3 = (StarView) ViewLookup.INSTANCE.findChildViewById(R.id.star3, view);
                                                            if (starView3 != null) {
                                                                i = R.id.star4;
                                                                StarView starView4 = (StarView) ViewLookup.INSTANCE.findChildViewById(R.id.star4, view);
                                                                if (starView4 != null) {
                                                                    i = R.id.star5;
                                                                    StarView starView5 = (StarView) ViewLookup.INSTANCE.findChildViewById(R.id.star5, view);
                                                                    if (starView5 != null) {
                                                                        i = R.id.touch_outside;
                                                                        View touchOutside = ViewLookup.INSTANCE.findChildViewById(R.id.touch_outside, view);
                                                                        if (touchOutside != null) {
                                                                            // Reached only after all 17 lookups returned
                                                                            // non-null; casting view to ConstraintLayout throws
                                                                            // ClassCastException if the root is of another type.
                                                                            return new ActivityRating3Binding((ConstraintLayout) view, background, redistButton, imageView, imageView2, imageView3, textView, textView2, textView3, frameLayout, linearLayout, starView, starView2, starView3, starView4, starView5, touchOutside);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check ends here; getResourceName turns i into the package:type/name form,
        // so a missing background yields the prefix followed by the full resource name of
        // background.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
