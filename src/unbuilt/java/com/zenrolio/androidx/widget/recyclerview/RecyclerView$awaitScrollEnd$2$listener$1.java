package com.zenrolio.androidx.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import bm.d_2;

import km.m_2;

import xl.h_2;
import xl.n_2;

import ym.k_2;

public final class RecyclerView$awaitScrollEnd$2$listener$1 extends RecyclerView.OnScrollListener {
    public final k_2<n_2> $continuation;

    @SuppressWarnings("unchecked")
    public RecyclerView$awaitScrollEnd$2$listener$1(k_2<? super n_2> continuation) {
        super();
        $continuation = (k_2<n_2>) continuation;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        m_2.f(recyclerView, "recyclerView");
        // 0 is the idle scroll state: scrolling has ended
        if (i == 0) {
            // The listener removes itself before resuming, so a later idle state cannot reach
            // resumeWith on the same continuation again.
            recyclerView.removeOnScrollListener(this);
            d_2 continuation = $continuation;
            n_2 unit = n_2.a;
            h_2.a_2 resultCompanion = h_2.b;
            continuation.resumeWith(unit);
        }
    }
}
