/*
 * Adapts OkHttp's TLS hooks to Conscrypt sockets. Each per-socket method first checks
 * matchesSocket. Sockets that aren't Conscrypt get a null protocol and are left unconfigured,
 * while Conscrypt sockets get session tickets and the ALPN list built from the requested
 * protocols.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import okhttp3.internal.platform.android.ConscryptSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt

class ConscryptTlsAdapter : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

  override fun isSupported(): Boolean = ConscryptPlatform.isSupported
  /**
   * Returns the protocol Conscrypt settled on through ALPN, or null for a socket this adapter
   * doesn't handle.
   */
  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    if (matchesSocket(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else {
      null
    }

  override fun configureTlsExtensions(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    // The guard keeps Conscrypt calls away from sockets from other providers, which are returned
    // untouched.
    if (matchesSocket(sslSocket)) {
      // Enable session tickets.
      Conscrypt.setUseSessionTickets(sslSocket, true)

      // Enable ALPN.
      Conscrypt.setApplicationProtocols(
        sslSocket,
        Platform.alpnProtocolNames(protocols).toTypedArray()
      )
    }
  }

  companion object {

    /**
     * The factory comes from OkHttp's ConscryptSocketAdapter, not from this class.
     */
    val instance = ConscryptSocketAdapter.factory
  }
}
