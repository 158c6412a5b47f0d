/*
 * Binds the children of an inflated rating layout that uses plain ImageView stars, a rounded
 * button and a Lottie fireworks view. bind looks up each required child of the root by id, one
 * after another, keeping the id being tried in a local so the failure message can name it; on
 * success the constructor copies the found views into public final fields and getRoot returns the
 * root. Three children, guideline, intro_star and the stars Group, must exist for bind to succeed
 * but are not stored. A missing child ends in a NullPointerException, so an instance exists only
 * when all required views were found.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;

import zenvetec.mobile.magnifier.R;

import widgets.ViewLookup;

import androidx.viewbinding.ViewBinding;

public final class ActivityRatingNewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View background;
    public final RoundedButtonRedist button;
    public final ImageView faceImage;
    public final TextView faceText;
    /**
     * The LottieAnimationView found under fireworks; this class only stores it and neither starts
     * nor configures the animation.
     */
    public final LottieAnimationView fireworks;
    public final TextView fiveStarText;
    public final TextView rateText;
    public final FrameLayout rateTextContainer;
    public final TextView ratingDescription;
    /**
     * star1 to star5 are plain ImageViews here, unlike the StarView stars of the other rating
     * binding, so this binding exposes only image views for them.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final View touchOutside;

    /**
     * Parameters map to fields by position: textView2 and textView3 become fiveStarText and
     * rateText, the FrameLayout comes next, then textView4 becomes ratingDescription, and
     * imageView2 through imageView6 become star1 through star5; bind must keep this order, since
     * same-typed swaps still compile.
     */
    public ActivityRatingNewBinding(ConstraintLayout constraintLayout, View view, RoundedButtonRedist roundedButtonRedist, ImageView imageView, TextView textView, LottieAnimationView lottieAnimationView, TextView textView2, TextView textView3, FrameLayout frameLayout, TextView textView4, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, View view2) {
        this.rootView = constraintLayout;
        this.background = view;
        this.button = roundedButtonRedist;
        this.faceImage = imageView;
        this.faceText = textView;
        this.fireworks = lottieAnimationView;
        this.fiveStarText = textView2;
        this.rateText = textView3;
        this.rateTextContainer = frameLayout;
        this.ratingDescription = textView4;
        this.star1 = imageView2;
        this.star2 = imageView3;
        this.star3 = imageView4;
        this.star4 = imageView5;
        this.star5 = imageView6;
        this.touchOutside = view2;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, returning the view passed to
     * bind.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout holding every required id with matching view classes; a
     * child of the wrong class throws ClassCastException at its cast, while a missing one reaches
     * the NullPointerException at the end.
     */
    public static ActivityRatingNewBinding bind(View view) {
        // i tracks the id being looked up; e.g. with every view present except fireworks, i is
        // R.id.fireworks when that null check fails, and that id is what the message names.
        int i = R.id.background;
        View background = ViewLookup.findChildView(R.id.background, view);
        if (background != null) {
            i = R.id.button;
            RoundedButtonRedist roundedButtonRedist = (RoundedButtonRedist) ViewLookup.findChildView(R.id.button, view);
            if (roundedButtonRedist != null) {
                i = R.id.face_image;
                ImageView imageView = (ImageView) ViewLookup.findChildView(R.id.face_image, view);
                if (imageView != null) {
                    i = R.id.face_text;
                    TextView textView = (TextView) ViewLookup.findChildView(R.id.face_text, view);
                    if (textView != null) {
                        i = R.id.fireworks;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewLookup.findChildView(R.id.fireworks, view);
                        if (lottieAnimationView != null) {
                            i = R.id.five_star_text;
                            TextView textView2 = (TextView) ViewLookup.findChildView(R.id.five_star_text, view);
                            if (textView2 != null) {
                                i = R.id.guideline;
                                // guideline and, next, intro_star are checked only for presence:
                                // either one missing aborts bind, yet neither is kept.
                                if ((Guideline) ViewLookup.findChildView(R.id.guideline, view) != null) {
                                    i = R.id.intro_star;
                                    if ((ImageView) ViewLookup.findChildView(R.id.intro_star, view) != null) {
                                        i = R.id.rate_text;
                                        TextView textView3 = (TextView) ViewLookup.findChildView(R.id.rate_text, view);
                                        if (textView3 != null) {
                                            i = R.id.rate_text_container;
                                            FrameLayout frameLayout = (FrameLayout) ViewLookup.findChildView(R.id.rate_text_container, view);
                                            if (frameLayout != null) {
                                                i = R.id.rating_description;
                                                TextView textView4 = (TextView) ViewLookup.findChildView(R.id.rating_description, view);
                                                if (textView4 != null) {
                                                    i = R.id.star1;
                                                    // Locals imageView3 through imageView7 hold star1
                                                    // through star5 and land in the constructor's
                                                    // imageView2 to imageView6 slots, so the local names
                                                    // run one ahead of the parameter names.
                                                    ImageView imageView3 = (ImageView) ViewLookup.findChildView(R.id.star1, view);
                                                    if (imageView3 != null) {
                                                        i = R.id.star2;
                                                        ImageView imageView4 = (ImageView) ViewLookup.findChildView(R.id.star2, view);
                                                        if (imageView4 != null) {
                                                            i = R.id.star3;
                                                            ImageView imageView5 = (ImageView) ViewLookup.findChildView(R.id.star3, view);
                                                            if (imageView5 != null) {
                                                                i = R.id.star4;
                                                                ImageView imageView6 = (ImageView) ViewLookup.findChildView(R.id.star4, view);
                                                                if (imageView6 != null) {
                                                                    i = R.id.star5;
                                                                    ImageView imageView7 = (ImageView) ViewLookup.findChildView(R.id.star5, view);
                                                                    if (imageView7 != null) {
                                                                        i = R.id.stars;
                                                                        // The stars Group must also exist, but it is only
                                                                        // tested against null and never passed to the
                                                                        // constructor.
                                                                        if (((Group) ViewLookup.findChildView(R.id.stars, view)) != null) {
                                                                            i = R.id.touch_outside;
                                                                            View touchOutside = ViewLookup.findChildView(R.id.touch_outside, view);
                                                                            if (touchOutside != null) {
                                                                                // Reached only after all 18 lookups returned
                                                                                // non-null; the root cast to ConstraintLayout throws
                                                                                // ClassCastException for any other root type.
                                                                                return new ActivityRatingNewBinding((ConstraintLayout) view, background, roundedButtonRedist, imageView, textView, lottieAnimationView, textView2, textView3, frameLayout, textView4, imageView3, imageView4, imageView5, imageView6, imageView7, touchOutside);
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
        }
        // Every failed check ends here; getResourceName turns i into the package:type/name form
        // that follows the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
