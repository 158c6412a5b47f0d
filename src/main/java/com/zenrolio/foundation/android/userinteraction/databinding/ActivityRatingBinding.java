/*
 * Binds the views of a rating screen layout to typed fields, so callers can reach them without
 * looking each one up again. The static bind method looks up each required child under a given
 * root by resource ID, in a fixed order, and passes the found views to the constructor. The
 * guideline, intro star, rate text, stars group and stars flow must be present, but the binding
 * does not keep them as fields. If a lookup returns null, bind throws with the resource name of
 * the first ID that failed.
 */
package com.zenrolio.foundation.android.userinteraction.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import widgets.ViewLookup;

import com.airbnb.lottie.LottieAnimationView;
import com.zenrolio.foundation.android.userinteraction.component.RoundedButtonRedist;

import zenvetec.mobile.magnifier.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityRatingBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout root;
    public final View background;
    public final RoundedButtonRedist button;
    public final ImageView faceImage;
    public final TextView faceText;
    public final LottieAnimationView fireworks;
    public final TextView fiveStarText;
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final View touchOutside;

    /**
     * Only stores the references and checks nothing itself; the non-null guarantee comes from
     * bind, so code that calls this constructor directly must supply valid views.
     */
    public ActivityRatingBinding(ConstraintLayout root, View background, RoundedButtonRedist button, ImageView faceImage, TextView faceText, LottieAnimationView fireworks, TextView fiveStarText, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, View touchOutside) {
        this.root = root;
        this.background = background;
        this.button = button;
        this.faceImage = faceImage;
        this.faceText = faceText;
        this.fireworks = fireworks;
        this.fiveStarText = fiveStarText;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.touchOutside = touchOutside;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Any failed lookup drops out of the nested checks to the throw at the end, so a non-null
     * return means all fifteen lookups succeeded.
     */
    public static ActivityRatingBinding bind(View rootView) {
        View view;
        // id is reassigned just before each lookup, so when a check fails it still holds the ID
        // that came back null; the error message depends on this ordering.
        int id = R.id.background;
        View view2 = ViewLookup.INSTANCE.findChildViewById(id, rootView);
        if (view2 != null) {
            id = R.id.button;
            // The cast happens before the null check, so a view with this ID but of another type
            // raises ClassCastException rather than the missing-view error.
            RoundedButtonRedist roundedButtonRedist = (RoundedButtonRedist) ViewLookup.INSTANCE.findChildViewById(id, rootView);
            if (roundedButtonRedist != null) {
                id = R.id.face_image;
                ImageView imageView = (ImageView) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                if (imageView != null) {
                    id = R.id.face_text;
                    TextView textView = (TextView) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                    if (textView != null) {
                        id = R.id.fireworks;
                        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                        if (lottieAnimationView != null) {
                            id = R.id.five_star_text;
                            TextView textView2 = (TextView) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                            if (textView2 != null) {
                                id = R.id.guideline;
                                // This view is fetched only to require that it exists; it is not
                                // passed to the constructor.
                                Guideline guideline = (Guideline) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                                if (guideline != null) {
                                    id = R.id.intro_star;
                                    ImageView imageView2 = (ImageView) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                                    if (imageView2 != null) {
                                        id = R.id.rate_text;
                                        TextView textView3 = (TextView) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                                        if (textView3 != null) {
                                            id = R.id.star1;
                                            ImageView imageView3 = (ImageView) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                                            if (imageView3 != null) {
                                                id = R.id.star2;
                                                ImageView imageView4 = (ImageView) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                                                if (imageView4 != null) {
                                                    id = R.id.star3;
                                                    ImageView imageView5 = (ImageView) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                                                    if (imageView5 != null) {
                                                        id = R.id.star4;
                                                        ImageView imageView6 = (ImageView) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                                                        if (imageView6 != null) {
                                                            id = R.id.star5;
                                                            ImageView imageView7 = (ImageView) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                                                            if (imageView7 != null) {
                                                                id = R.id.stars;
                                                                // The stars group and the stars flow below are also
                                                                // presence checks only, like the guideline.
                                                                Group group = (Group) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                                                                if (group != null) {
                                                                    id = R.id.stars_flow;
                                                                    Flow flow = (Flow) ViewLookup.INSTANCE.findChildViewById(id, rootView);
                                                                    // The touch-outside ID is assigned inside the
                                                                    // condition so the error path can still report it.
                                                                    // Because && short-circuits, a null flow skips this
                                                                    // lookup, and id stays at stars_flow, so the message
                                                                    // names the flow.
                                                                    if (flow != null && (view = ViewLookup.INSTANCE.findChildViewById((id = R.id.touch_outside), rootView)) != null) {
                                                                        // rootView is cast to ConstraintLayout here, so a
                                                                        // root of another type fails with
                                                                        // ClassCastException. imageView3 to imageView7 map
                                                                        // to star1 to star5 in that order, and intro_star
                                                                        // (imageView2) is left out.
                                                                        return new ActivityRatingBinding((ConstraintLayout) rootView, view2, roundedButtonRedist, imageView, textView, lottieAnimationView, textView2, imageView3, imageView4, imageView5, imageView6, imageView7, view);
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
        // For example, if face_text is absent, id is still R.id.face_text, and getResourceName
        // returns its full name in the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The method throws instead of returning null, so callers never get a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
