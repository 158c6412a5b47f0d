/*
 * Wraps a ListUpdateCallback and merges consecutive adjacent inserts, overlapping removals or
 * same-payload changes into one pending event. That event goes to the wrapped callback only when
 * an incompatible event arrives, a move is reported, or dispatchLastEvent is called. Callers must
 * call dispatchLastEvent after their last update, or the final batch is never delivered.
 */
package unnamed;

import androidx.recyclerview.widget.ListUpdateCallback;

public class BatchingListUpdateCallback implements ListUpdateCallback {

    public final ListUpdateCallback mWrapped;

    /**
     * Pending event kind: 0 none, 1 insert, 2 remove, 3 change; position, count and payload
     * describe it only while the kind is non-zero.
     */
    public int lastEventType = 0;

    public int lastEventPosition = -1;
    public int lastEventCount = -1;
    public Object lastEventPayload = null;

    public BatchingListUpdateCallback(ListUpdateCallback callback) {
        this.mWrapped = callback;
    }

    // Sends the pending batched event, if any, to the wrapped callback.
    public final void dispatchLastEvent() {

        if (lastEventType == 0) {
            return;
        }

        switch (lastEventType) {
            case 1:
                mWrapped.onInserted(lastEventPosition, lastEventCount);
                break;
            case 2:
                mWrapped.onRemoved(lastEventPosition, lastEventCount);
                break;
            case 3:
                mWrapped.onChanged(lastEventPosition, lastEventCount, lastEventPayload);
                break;
        }

        // The payload reference is dropped, while position and count keep stale values that are
        // ignored once the kind is 0.
        lastEventPayload = null;
        lastEventType = 0;
    }

    @Override
    public final void onInserted(int position, int count) {

        // An insert merges when it starts inside or right at the end of the pending range; e.g.
        // pending insert at 5 count 3, then insert at 8 count 2 gives position 5 count 5.
        if (lastEventType == 1 && position >= lastEventPosition && position <= lastEventPosition + lastEventCount) {

            lastEventCount += count;
            lastEventPosition = Math.min(position, lastEventPosition);
            return;
        }

        dispatchLastEvent();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventType = 1;
    }

    @Override
    public final void onRemoved(int position, int count) {

        // A removal merges when the pending start lies within the new range; e.g. remove at 5
        // count 2, then remove at 3 count 2 gives position 3 count 4.
        if (lastEventType == 2 && lastEventPosition >= position && lastEventPosition <= position + count) {

            lastEventCount += count;
            lastEventPosition = position;
            return;
        }

        dispatchLastEvent();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventType = 2;
    }

    @Override
    public final void onMoved(int fromPosition, int toPosition) {

        // Moves are never batched, and flushing first keeps the wrapped callback's events in their
        // original order.
        dispatchLastEvent();
        mWrapped.onMoved(fromPosition, toPosition);
    }

    @Override
    public final void onChanged(int position, int count, Object payload) {

        if (lastEventType == 3) {

            int end = lastEventPosition + lastEventCount;
            // Changes merge only when the ranges overlap or touch and the payload is the same
            // reference; e.g. pending position 2 count 3 (end 5) plus change at 4 count 4 gives
            // position 2 count 6.
            if (position <= end && position + count >= lastEventPosition && lastEventPayload == payload) {
                lastEventPosition = Math.min(position, lastEventPosition);
                lastEventCount = Math.max(end, position + count) - lastEventPosition;
                return;
            }
        }

        dispatchLastEvent();
        lastEventPosition = position;
        lastEventCount = count;
        lastEventPayload = payload;
        lastEventType = 3;
    }
}
