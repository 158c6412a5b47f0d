package com.zenrolio.foundation.android.advertising.integration.nativeads;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.f_2;

import m4.c_2;

/**
 * Lifecycle observer with no fields of its own, so stop and destroy have no per-instance state to
 * release and are left empty.
 */
class NativeAdController$1 implements f_2 {
    @Override // androidx.lifecycle.f_2
    public final void onCreate(d0_2 owner) {
        c_2.C(owner, "owner");
    }

    @Override // androidx.lifecycle.f_2
    public final void onDestroy(d0_2 owner) {
    }

    @Override // androidx.lifecycle.f_2
    public final void onPause(d0_2 owner) {
        throw null;
    }

    @Override // androidx.lifecycle.f_2
    public final void onResume(d0_2 owner) {
        throw null;
    }

    @Override // androidx.lifecycle.f_2
    public final void onStart(d0_2 owner) {
        c_2.C(owner, "owner");
    }

    @Override // androidx.lifecycle.f_2
    public final void onStop(d0_2 owner) {
    }
}
