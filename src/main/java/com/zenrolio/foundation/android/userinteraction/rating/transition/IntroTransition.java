/*
 * Builds the staggered entrance of the five star views. Ordering 1 is sequential, so a
 * ChangeBounds first moves and resizes views. Only after it ends does a nested set start the five
 * IntroStarTransitions. These run together by default, but each waits out its own start delay.
 */
package com.zenrolio.foundation.android.userinteraction.rating.transition;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.ChangeBounds;
import androidx.transition.TransitionSet;

import zenvetec.mobile.magnifier.R;

public final class IntroTransition extends TransitionSet {
    public IntroTransition() {
        setInterpolator(new FastOutSlowInInterpolator());
        setOrdering(1);
        addTransition(new ChangeBounds());
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new IntroStarTransition(R.id.star1));
        transitionSet.addTransition(new IntroStarTransition(R.id.star2));
        transitionSet.addTransition(new IntroStarTransition(R.id.star3));
        transitionSet.addTransition(new IntroStarTransition(R.id.star4));
        transitionSet.addTransition(new IntroStarTransition(R.id.star5));
        addTransition(transitionSet);
    }
}
