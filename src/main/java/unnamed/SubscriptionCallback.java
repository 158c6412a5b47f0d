/*
 * Contract for a component that exposes incoming and outgoing MutableSharedFlows; CONTROLLERS
 * lists the three singleton implementations in a fixed order.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public interface SubscriptionCallback {
    public static final List CONTROLLERS = CollectionsKt.listOf((Object[]) new SubscriptionCallback[]{PrimarySubscriptionCallback.INSTANCE, SecondarySubscriptionCallback.INSTANCE, TertiarySubscriptionCallback.INSTANCE});

    MutableSharedFlow getIncomingFlow();

    MutableSharedFlow getOutgoingFlow();
}
