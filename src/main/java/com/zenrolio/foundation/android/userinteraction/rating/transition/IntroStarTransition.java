/*
 * Appear animation for one star view. It fades the target in (Fade mode 1 is IN) while shrinking
 * it from 1.7 to 1.0 on both axes, over 300 ms. The star id also picks a start delay: star2 to
 * star5 begin 70, 140, 210 and 280 ms after the transition starts, while star1 and any other id
 * start at once. onAppear joins the fade from Fade with the scale animator so both play together.
 */
package com.zenrolio.foundation.android.userinteraction.rating.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.transition.Fade;
import androidx.transition.TransitionValues;

import kotlin.jvm.internal.DefaultConstructorMarker;

import zenvetec.mobile.magnifier.R;

public final class IntroStarTransition extends Fade {
    public static final IntroStarTransitionCompanion Companion = new IntroStarTransitionCompanion(null);
    private static final float START_VALUE = 1.7f;

    public static final class IntroStarTransitionCompanion {
        public IntroStarTransitionCompanion() {
        }

        public IntroStarTransitionCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public IntroStarTransition(@IdRes int id) {
        super(1);
        // Limits this transition to the single view with that id.
        addTarget(id);
        setDuration(300L);
        // Each following star starts 70 ms later than the previous one
        if (id == R.id.star2) {
            setStartDelay(70L);
            return;
        }
        if (id == R.id.star3) {
            setStartDelay(2 * 70);
            return;
        }
        if (id == R.id.star4) {
            setStartDelay(3 * 70);
        } else if (id == R.id.star5) {
            setStartDelay(4 * 70);
        }
    }

    private final Animator createScaleAnimator(View view) {
        // Both axes use the same 1.7 start, so the star shrinks evenly about its pivot.
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.7f, 1.0f);
        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.7f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorOfFloat, objectAnimatorOfFloat2);
        return animatorSet;
    }

    @Override // androidx.transition.Fade, androidx.transition.Visibility, androidx.transition.Transition
    public Animator onAppear(ViewGroup viewGroup, View view, TransitionValues transitionValues, TransitionValues transitionValues2) {
        Animator animatorOnAppear = super.onAppear(viewGroup, view, transitionValues, transitionValues2);
        Animator animatorCreateScaleAnimator = createScaleAnimator(view);
        AnimatorSet animatorSet = new AnimatorSet();
        // The returned set plays the fade and the scale together, starting at the same moment.
        animatorSet.playTogether(animatorOnAppear, animatorCreateScaleAnimator);
        return animatorSet;
    }
}
