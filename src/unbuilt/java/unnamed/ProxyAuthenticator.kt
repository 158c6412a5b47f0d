/*
 * Answers a 401 or 407 response with a retried request carrying Basic credentials. Challenges are
 * parsed from the matching authenticate headers, and each Basic one asks java.net.Authenticator
 * for a password, as a proxy or server request depending on the status. The first granted
 * credential is encoded by qc0.a into an Authorization or Proxy-Authorization header on a copy of
 * the original request; if none is granted, a returns null.
 */
package unnamed

import java.io.EOFException
import java.net.Authenticator
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.Proxy
import java.net.URL

class ProxyAuthenticator @JvmOverloads constructor(
    private val dns: yt0 = yt0.a
) : wk {

    override fun a(route: mb3?, response: y93): r73? {
        val headers = response.f
        val isProxyAuth = response.d == HttpURLConnection.HTTP_PROXY_AUTH
        val challenges: List<j00> = when (response.d) {
            HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_PROXY_AUTH -> {
                val headerName = if (response.d == HttpURLConnection.HTTP_PROXY_AUTH) "Proxy-Authenticate"
                else "WWW-Authenticate"
                val parsed = ArrayList<j00>()
                // Each header whose c(index) matches the chosen name, ignoring case, is parsed
                // into parsed; an EOFException from qp1.b is logged and the loop goes on, keeping
                // challenges already parsed.
                for (index in 0 until headers.size()) {
                    if (headerName.equals(headers.c(index), ignoreCase = true)) {
                        val buffer = `is`()
                        buffer.v0(headers.f(index))
                        try {
                            qp1.b(buffer, parsed)
                        } catch (e: EOFException) {
                            xu2.i("Unable to parse challenge", 5, e)
                        }
                    }
                }
                parsed
            }
            else -> emptyList()
        }
        val request = response.a
        val url = request.a
        // Without a route the proxy is NO_PROXY, whose type is DIRECT, so resolveProxyAddress
        // looks up url.d through dns.
        val proxy = route?.b ?: Proxy.NO_PROXY

        for (challenge in challenges) {
            if (!"Basic".equals(challenge.c(), ignoreCase = true)) {
                continue
            }

            val d = route?.a?.a ?: dns
            val credentials = if (isProxyAuth) {
                // For 407 the host name and port come from the proxy's socket address; a malformed
                // URL makes the whole method return null instead of trying the next challenge.
                val socketAddress = proxy.address() as InetSocketAddress
                Authenticator.requestPasswordAuthentication(
                    socketAddress.hostName, resolveProxyAddress(proxy, url, d), socketAddress.port,
                    url.a, challenge.b(), challenge.c(), url.toJavaUrl() ?: return null,
                    Authenticator.RequestorType.PROXY
                )
            } else {
                Authenticator.requestPasswordAuthentication(
                    url.d, resolveProxyAddress(proxy, url, d), url.e, url.a,
                    challenge.b(), challenge.c(), url.toJavaUrl() ?: return null,
                    Authenticator.RequestorType.SERVER
                )
            }

            if (credentials != null) {
                val headerName = if (isProxyAuth) "Proxy-Authorization" else "Authorization"
                val credential = qc0.a(
                    credentials.userName,
                    String(credentials.password),
                    challenge.a()
                )
                val newRequest = r73.a(request)
                newRequest.d(headerName, credential)
                return newRequest.b()
            }
        }

        return null
    }

    companion object Factory {
        // Direct connections resolve the host; otherwise the proxy's own address is used
        private fun resolveProxyAddress(
            proxy: Proxy, url: aq1, dns: yt0
        ): InetAddress {
            // An empty lookup result makes first() throw NoSuchElementException.
            return if (proxy.type() == Proxy.Type.DIRECT) {
                dns.lookup(url.d).first()
            } else {
                (proxy.address() as InetSocketAddress).address
            }
        }

        private fun aq1.toJavaUrl(): URL? {
            return try {
                URL(this.i)
            } catch (e: MalformedURLException) {
                // The exception goes to d91.j and null is returned, which the callers in a turn
                // into an early null result.
                d91.j(e)
                null
            }
        }
    }
}
