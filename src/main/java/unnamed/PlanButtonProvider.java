/*
 * Lazy view lookup for a vertical plan button. The index is fixed at construction, so every invoke
 * of one instance resolves the same child view through the button's static accessors: the period
 * view for 0 and the price view for 1.
 */
package unnamed;

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonVertical;

import kotlin.jvm.functions.Function0;

public final class PlanButtonProvider implements Function0 {
    public final int index;
    public final PlanButtonVertical button;

    public PlanButtonProvider(PlanButtonVertical planButtonVertical, int i) {
        this.index = i;
        this.button = planButtonVertical;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        PlanButtonVertical planButtonVertical = this.button;
        // Only 0 and 1 are matched exactly; any other index, negatives included, falls through to
        // progressView.
        switch (i) {
            case 0:
                return PlanButtonVertical.periodView(planButtonVertical);
            case 1:
                return PlanButtonVertical.priceView(planButtonVertical);
            default:
                return PlanButtonVertical.progressView(planButtonVertical);
        }
    }
}
