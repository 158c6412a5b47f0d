/*
 * Adapts six Kotlin function values to RecyclerView.AdapterDataObserver. Each adapter change
 * notification is forwarded to its function, with int arguments boxed to Integer. Only the
 * payload-carrying range-change callback is optional: when it is absent, payload notifications
 * fall back to the plain range-change function. Every other function is invoked without a null
 * test, so those five must be non-null.
 */
package com.zenrolio.androidx.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class RecyclerView$registerAdapterDataObserver$6 extends RecyclerView.AdapterDataObserver {
    public final Function0<Unit> $onChanged;
    public final Function2<Integer, Integer, Unit> $onItemRangeChanged;
    public final Function3<Integer, Integer, Object, Unit> $onItemRangeChangedPayload;
    public final Function2<Integer, Integer, Unit> $onItemRangeInserted;
    public final Function2<Integer, Integer, Unit> $onItemRangeRemoved;
    public final Function3<Integer, Integer, Integer, Unit> $onItemRangeMoved;

    /**
     * onChanged needs no cast because its type already matches exactly. The other five casts only
     * narrow wildcard parameter types to the Integer and Object types the overrides pass.
     */
    @SuppressWarnings("unchecked")
    public RecyclerView$registerAdapterDataObserver$6(Function0<Unit> onChanged,
                                               Function2<? super Integer, ? super Integer, Unit> onItemRangeChanged,
                                               Function3<? super Integer, ? super Integer, Object, Unit> onItemRangeChangedPayload,
                                               Function2<? super Integer, ? super Integer, Unit> onItemRangeInserted,
                                               Function2<? super Integer, ? super Integer, Unit> onItemRangeRemoved,
                                               Function3<? super Integer, ? super Integer, ? super Integer, Unit> onItemRangeMoved) {
        super();
        $onChanged = onChanged;
        $onItemRangeChanged = (Function2<Integer, Integer, Unit>) onItemRangeChanged;
        $onItemRangeChangedPayload = (Function3<Integer, Integer, Object, Unit>) onItemRangeChangedPayload;
        $onItemRangeInserted = (Function2<Integer, Integer, Unit>) onItemRangeInserted;
        $onItemRangeRemoved = (Function2<Integer, Integer, Unit>) onItemRangeRemoved;
        $onItemRangeMoved = (Function3<Integer, Integer, Integer, Unit>) onItemRangeMoved;
    }

    @Override
    public void onChanged() {
        $onChanged.invoke();
    }

    @Override
    public void onItemRangeChanged(int i, int i2) {
        // The two ints are positionStart and itemCount. For example, a change of items 4 to 6
        // arrives as (4, 3).
        $onItemRangeChanged.invoke(Integer.valueOf(i), Integer.valueOf(i2));
    }

    @Override
    public void onItemRangeInserted(int i, int i2) {
        $onItemRangeInserted.invoke(Integer.valueOf(i), Integer.valueOf(i2));
    }

    /**
     * The arguments are fromPosition, toPosition and itemCount, forwarded in that order.
     */
    @Override
    public void onItemRangeMoved(int i, int i2, int i3) {
        $onItemRangeMoved.invoke(Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
    }

    @Override
    public void onItemRangeRemoved(int i, int i2) {
        $onItemRangeRemoved.invoke(Integer.valueOf(i), Integer.valueOf(i2));
    }

    /**
     * The payload callback is used when present. Otherwise the payload is dropped and the plain
     * range callback runs. For example, (3, 2, "p") with no payload callback becomes
     * onItemRangeChanged(3, 2).
     */
    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
        Function3<Integer, Integer, Object, Unit> payloadCallback = $onItemRangeChangedPayload;
        if (payloadCallback != null) {
            payloadCallback.invoke(Integer.valueOf(i), Integer.valueOf(i2), obj);
        } else {
            $onItemRangeChanged.invoke(Integer.valueOf(i), Integer.valueOf(i2));
        }
    }
}
