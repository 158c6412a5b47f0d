package io.cloudx.sdk.internal.httpclient

import java.net.InetAddress

/** Resolves a host name to its addresses. */
fun interface HostResolver {
    fun resolve(hostname: String): List<InetAddress>
}
