/*
 * Zero-argument function that picks one of three PlanSelectorView initializers by the index fixed
 * at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class IndexedCallable implements Function0<Object> {
    public final int index;
    public final PlanSelectorView view;

    public IndexedCallable(PlanSelectorView view, int i) {
        this.index = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        PlanSelectorView view = this.view;
        switch (i) {
            case 0:
                return PlanSelectorView.initFirstValue(view);
            case 1:
                return PlanSelectorView.initSecondValue(view);
            // Any index other than 0 or 1, including negative ones, selects the third initializer.
            default:
                return PlanSelectorView.initThirdValue(view);
        }
    }
}
