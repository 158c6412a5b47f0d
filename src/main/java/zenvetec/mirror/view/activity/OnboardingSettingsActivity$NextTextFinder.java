/*
 * Zero-argument Kotlin function that finds one view by id in the given activity; the onboarding
 * activity wraps it in a lazy holder for its next button.
 */
package zenvetec.mirror.view.activity;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OnboardingSettingsActivity$NextTextFinder extends Lambda<View> implements Function0<View> {
    final Activity $this_bindView;
    final int $id;

    public OnboardingSettingsActivity$NextTextFinder(Activity activity, int i) {
        super(0);
        this.$this_bindView = activity;
        this.$id = i;
    }

    @Override
    public final View invoke() {
        // Gives null when the activity's current layout has no view with this id.
        return this.$this_bindView.findViewById(this.$id);
    }
}
