package unnamed;

public final class ConsentFormLoader extends ConsentFlowManager {
    /**
     * Does nothing, so the consent callback's lifecycle call has no effect here.
     */
    @Override
    public final void onLifecycleChanged() {
    }

    public ConsentFormLoader(HostActivity activity, ConsentHelper helper) {
        super(activity, helper);
    }
}
