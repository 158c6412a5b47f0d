package io.cloudx.sdk.internal.util

import java.util.UUID

/** Written from its callers: a fresh random UUID as a string. */
internal fun randomUUID(): String = UUID.randomUUID().toString()
