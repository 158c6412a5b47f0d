/*
 * Condition controller fed by the shared status tracker: it applies to tasks whose requirements
 * mark the condition as required, and it reports blocked whenever the tracked boolean is false.
 */
package unnamed;

import android.content.Context;

public class FilterAdapter extends ConditionController {
    public FilterAdapter(Context context, TaskRunner runner) {
        super((ConditionTracker) ConditionTrackers.getInstance(context, runner).statusTracker);
    }

    @Override
    public final boolean hasCondition(TaskSpec spec) {
        return spec.requirements.isRequired();
    }

    @Override
    public final boolean isConditionBlocked(Object arg) {
        // arg is unboxed as a Boolean, so a null value throws.
        return !(boolean) arg;
    }
}
