package io.cloudx.sdk

/**
 * Written from its caller (FunctionDispatcher kind 22): a name and value pair as a query parameter
 * of an arbiter request, "name=value" (guessed from the pair's shape; nothing else shows it).
 */
internal fun toQueryParam(pair: Pair<*, *>): String = "${pair.first}=${pair.second}"
