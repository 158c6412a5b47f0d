/*
 * Top-level wrappers that switch the calling coroutine to one of ThreadUtils' dispatchers, run the
 * block there and return its result.
 */
@file:JvmName("ThreadUtilsKt")

package io.cloudx.sdk.internal.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal suspend fun <T> withIOContext(block: suspend CoroutineScope.() -> T): T =
    withContext(context = ThreadUtils.IODispatcher, block)

internal suspend fun <T> withMainContext(block: suspend CoroutineScope.() -> T): T =
    withContext(context = ThreadUtils.MainDispatcher, block)

/**
 * Skips redispatching when already on the main thread.
 */
internal suspend fun <T> withMainImmediateContext(block: suspend CoroutineScope.() -> T): T =
    withContext(context = ThreadUtils.MainImmediateDispatcher, block)
