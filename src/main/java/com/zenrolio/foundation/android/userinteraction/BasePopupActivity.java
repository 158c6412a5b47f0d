package com.zenrolio.foundation.android.userinteraction;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Lost name, written from its subclass (RatingActivity): a screen whose content is a popup over a
 * hollow space. The popup shows once laid out, the weights of both follow the orientation, the
 * registered buttons' clicks come to onClick, and finishing plays the subclass's finish animation.
 */
public abstract class BasePopupActivity extends Activity implements View.OnClickListener {
    protected LinearLayout popupContent;

    protected void showPopup() {
        popupContent.setVisibility(View.VISIBLE);
    }

    /** Sets the weights of the popup and the space above it for the current orientation. */
    protected abstract void applyLayoutParams();

    /** The finish animation, or -1 for none. */
    protected abstract int getFinishAnimation();

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** Full width, with the height shared out by the weight of the integer resource. */
    protected LinearLayout.LayoutParams createLayoutParams(int weightResId) {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,
                getResources().getInteger(weightResId));
    }

    /** Clicks of clickIds go to onClick; the views of touchIds take their touches themselves. */
    protected void registerViews(int[] clickIds, int[] touchIds) {
        for (int id : clickIds) {
            findViewById(id).setOnClickListener(this);
        }
        for (int id : touchIds) {
            findViewById(id).setClickable(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyLayoutParams();
    }

    @Override
    public void finish() {
        super.finish();
        int animation = getFinishAnimation();
        if (animation != -1) {
            overridePendingTransition(0, animation);
        }
    }
}
