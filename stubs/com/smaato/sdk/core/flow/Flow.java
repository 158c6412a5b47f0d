// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.smaato.sdk.core.flow;

/** A stream of values. */
public final class Flow<T> {
    private final Runnable action;

    private Flow(Runnable action) {
        this.action = action;
    }

    /** A flow that runs the action; this stand-in keeps it and runs nothing by itself. */
    public static <T> Flow<T> fromRunnable(Runnable action) {
        return new Flow<>(action);
    }
}
