package io.cloudx.adapter.googlewaterfall.prefetch

import android.os.SystemClock

// Written from its caller (ServiceFactory(10-12); no first-commit file declares it): clock readings,
// as the prefetch worker's default clock gives.

fun g(): Any = SystemClock.elapsedRealtime()

fun h(): Any = SystemClock.elapsedRealtime()

fun k(): Any = SystemClock.elapsedRealtime()
