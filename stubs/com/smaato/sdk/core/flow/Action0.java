// Stand-in for the Smaato SDK (com.smaato.android.sdk), which no registry here serves: the types and members that the merged dispatchers androidx.constraintlayout.core.state.{c_2,d,b_2} call.
package com.smaato.sdk.core.flow;

/** An action with no value. */
public interface Action0 {
    void invoke();
}
