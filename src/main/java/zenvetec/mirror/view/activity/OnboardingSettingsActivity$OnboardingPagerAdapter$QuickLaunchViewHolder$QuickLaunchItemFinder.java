/*
 * Zero-argument Kotlin function that finds one view by id inside a page's item view; the quick
 * launch holder uses it to locate its item.
 */
package zenvetec.mirror.view.activity;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnboardingSettingsActivity$OnboardingPagerAdapter$QuickLaunchViewHolder$QuickLaunchItemFinder extends Lambda<View> implements Function0<View> {
    final int $id;
    final View $this_bindView;

    public OnboardingSettingsActivity$OnboardingPagerAdapter$QuickLaunchViewHolder$QuickLaunchItemFinder(View view, int i) {
        super(0);
        this.$this_bindView = view;
        this.$id = i;
    }

    @Override
    public final View invoke() {
        // Gives null when the page view holds no view with this id.
        return this.$this_bindView.findViewById(this.$id);
    }
}
