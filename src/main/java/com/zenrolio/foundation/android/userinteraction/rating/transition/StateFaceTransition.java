/*
 * Appear animation that fades views in over 150 ms while scaling them from 0.7 to 1.0, anchored at
 * their bottom edge. The face_text view is left out of it. onAppear joins the fade from Fade with
 * the scale animator so both run together on each appearing view.
 */
package com.zenrolio.foundation.android.userinteraction.rating.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Fade;
import androidx.transition.TransitionValues;

import kotlin.jvm.internal.DefaultConstructorMarker;

import zenvetec.mobile.magnifier.R;

public final class StateFaceTransition extends Fade {
    public static final StateFaceTransitionCompanion Companion = new StateFaceTransitionCompanion(null);
    private static final float START_VALUE = 0.7f;

    public static final class StateFaceTransitionCompanion {
        public StateFaceTransitionCompanion() {
        }

        public StateFaceTransitionCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public StateFaceTransition() {
        super(1);
        setDuration(150L);
        // Passing true excludes the view with this id from this transition. Other transitions in
        // the same set may still animate it.
        excludeTarget(R.id.face_text, true);
    }

    private final Animator createScaleAnimator(View view) {
        // Scale from the bottom edge of the view
        if (view != null) {
            // The pivot sits at the view's height as read when the animator is built, so the view
            // grows upward from its bottom. The horizontal pivot is left unchanged.
            view.setPivotY(view.getHeight());
        }
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.7f, 1.0f);
        ObjectAnimator objectAnimatorOfFloat2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.7f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimatorOfFloat, objectAnimatorOfFloat2);
        return animatorSet;
    }

    @Override // androidx.transition.Fade, androidx.transition.Visibility, androidx.transition.Transition
    public Animator onAppear(ViewGroup viewGroup, View view, TransitionValues transitionValues, TransitionValues transitionValues2) {
        Animator animatorOnAppear = super.onAppear(viewGroup, view, transitionValues, transitionValues2);
        Animator animatorCreateScaleAnimator = createScaleAnimator(view);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorOnAppear, animatorCreateScaleAnimator);
        // Fade and scale start together and share the transition's 150 ms duration, unless the set
        // is given its own.
        return animatorSet;
    }
}
