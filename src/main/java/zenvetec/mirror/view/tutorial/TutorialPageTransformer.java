/*
 * Turns ViewPager2's slide into a cross-fade: a page partly on screen is shifted back by its own
 * offset so it stays put, and its alpha falls linearly with distance from the centre.
 */
package zenvetec.mirror.view.tutorial;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import runtime.Checks;

public final class TutorialPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        Checks.checkParameterNotNull(page, "page");
        if (position <= -1f || position >= 1f) {
            // (-Infinity,-1]
            // [1,+Infinity)
            page.setTranslationX(page.getWidth() * position);
            page.setAlpha(0f);
        } else if (position == 0f) {
            // [0]
            page.setTranslationX(page.getWidth() * position);
            page.setAlpha(1f);
        } else {
            // (-1,1)
            // Keep the page in place and fade it
            page.setTranslationX(page.getWidth() * -position);
            // At position 0.25 the page moves by -0.25 widths and shows at alpha 0.75.
            page.setAlpha(1 - Math.abs(position));
        }
    }

}
