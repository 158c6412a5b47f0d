/*
 * Bridges a RecyclerView scroll listener to a suspended coroutine, resuming it once scrolling
 * settles. The listener holds the continuation it must resume. When a scroll-state change reports
 * the idle state, it removes itself and resumes the continuation with Unit. Other states leave it
 * registered and waiting.
 */
package com.zenrolio.androidx.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.Continuation;

import runtime.Checks;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

public final class RecyclerView$awaitScrollEnd$2$listener$1 extends RecyclerView.OnScrollListener {
    public final CancellableContinuation<Unit> $continuation;

    @SuppressWarnings("unchecked")
    public RecyclerView$awaitScrollEnd$2$listener$1(CancellableContinuation<? super Unit> continuation) {
        super();
        $continuation = (CancellableContinuation<Unit>) continuation;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        Checks.checkParameterNotNull(recyclerView, "recyclerView");
        // 0 is the idle scroll state: scrolling has ended
        if (i == 0) {
            // The listener unregisters before resuming, so later idle transitions cannot resume
            // the same continuation twice; a second resume of a CancellableContinuation throws.
            recyclerView.removeOnScrollListener(this);
            Continuation continuation = $continuation;
            Unit unit = Unit.INSTANCE;
            Result.Companion resultCompanion = Result.Companion;
            // Result is a value class, so a successful Result<Unit> is passed as the bare Unit
            // value.
            continuation.resumeWith(unit);
        }
    }
}
