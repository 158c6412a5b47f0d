/*
 * Runs three transitions together under the default ordering. rate_text fades out, every view
 * except ImageViews fades in, and StateFaceTransition fades in and scales appearing views other
 * than face_text.
 */
package com.zenrolio.foundation.android.userinteraction.rating.transition;

import android.widget.ImageView;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.transition.Fade;
import androidx.transition.TransitionSet;

import zenvetec.mobile.magnifier.R;

public final class StateTransition extends TransitionSet {
    public StateTransition() {
        setInterpolator(new FastOutSlowInInterpolator());
        addTransition(new Fade(2).addTarget(R.id.rate_text));
        addTransition(new Fade(1).excludeTarget(ImageView.class, true));
        addTransition(new StateFaceTransition());
    }
}
