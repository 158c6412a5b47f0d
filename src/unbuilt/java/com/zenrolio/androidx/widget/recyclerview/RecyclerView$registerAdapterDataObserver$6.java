package com.zenrolio.androidx.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import jm.a_2;
import jm.p_2;
import jm.q_2;

import xl.n_2;

/**
 * Routes adapter change notifications to callbacks. Positions arrive as (positionStart,
 * itemCount); moves arrive as (fromPosition, toPosition, itemCount). The ints are boxed because
 * the callbacks take Integer.
 */
public final class RecyclerView$registerAdapterDataObserver$6 extends RecyclerView.AdapterDataObserver {
    public final a_2<n_2> $onChanged;
    public final p_2<Integer, Integer, n_2> $onItemRangeChanged;
    public final q_2<Integer, Integer, Object, n_2> $onItemRangeChangedPayload;
    public final p_2<Integer, Integer, n_2> $onItemRangeInserted;
    public final p_2<Integer, Integer, n_2> $onItemRangeRemoved;
    public final q_2<Integer, Integer, Integer, n_2> $onItemRangeMoved;

    /**
     * onChanged needs no cast because its declared type has no wildcard.
     */
    @SuppressWarnings("unchecked")
    public RecyclerView$registerAdapterDataObserver$6(a_2<n_2> onChanged,
                                               p_2<? super Integer, ? super Integer, n_2> onItemRangeChanged,
                                               q_2<? super Integer, ? super Integer, Object, n_2> onItemRangeChangedPayload,
                                               p_2<? super Integer, ? super Integer, n_2> onItemRangeInserted,
                                               p_2<? super Integer, ? super Integer, n_2> onItemRangeRemoved,
                                               q_2<? super Integer, ? super Integer, ? super Integer, n_2> onItemRangeMoved) {
        super();
        $onChanged = onChanged;
        $onItemRangeChanged = (p_2<Integer, Integer, n_2>) onItemRangeChanged;
        $onItemRangeChangedPayload = (q_2<Integer, Integer, Object, n_2>) onItemRangeChangedPayload;
        $onItemRangeInserted = (p_2<Integer, Integer, n_2>) onItemRangeInserted;
        $onItemRangeRemoved = (p_2<Integer, Integer, n_2>) onItemRangeRemoved;
        $onItemRangeMoved = (q_2<Integer, Integer, Integer, n_2>) onItemRangeMoved;
    }

    @Override
    public void onChanged() {
        $onChanged.invoke();
    }

    @Override
    public void onItemRangeChanged(int i, int i2) {
        $onItemRangeChanged.invoke(Integer.valueOf(i), Integer.valueOf(i2));
    }

    @Override
    public void onItemRangeInserted(int i, int i2) {
        $onItemRangeInserted.invoke(Integer.valueOf(i), Integer.valueOf(i2));
    }

    @Override
    public void onItemRangeMoved(int i, int i2, int i3) {
        $onItemRangeMoved.invoke(Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
    }

    @Override
    public void onItemRangeRemoved(int i, int i2) {
        $onItemRangeRemoved.invoke(Integer.valueOf(i), Integer.valueOf(i2));
    }

    /**
     * A payload change goes to the payload callback when one was given. Otherwise it falls back to
     * the plain range callback and the payload is dropped. For example, (3, 2, payload) becomes
     * (3, 2).
     */
    @Override
    public void onItemRangeChanged(int i, int i2, Object obj) {
        q_2<Integer, Integer, Object, n_2> payloadCallback = $onItemRangeChangedPayload;
        if (payloadCallback != null) {
            payloadCallback.invoke(Integer.valueOf(i), Integer.valueOf(i2), obj);
        } else {
            $onItemRangeChanged.invoke(Integer.valueOf(i), Integer.valueOf(i2));
        }
    }
}
