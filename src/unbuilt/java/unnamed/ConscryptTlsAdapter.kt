package unnamed

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptTlsAdapter : SocketAdapterCandidate {

  override fun isConscrypt(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

  /**
   * This checks the provider, not a socket. Per-socket support is checked separately with
   * isConscrypt.
   */
  override fun isAvailable(): Boolean = ConscryptProvider.isSupported()
  /**
   * Non-Conscrypt sockets always give null.
   */
  override fun getApplicationProtocol(sslSocket: SSLSocket): String? =
    if (isConscrypt(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    } else {
      null
    }

  override fun configureTls(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<AlpnProtocol>,
  ) {
    // Other socket types are left unchanged.
    if (isConscrypt(sslSocket)) {
      // Enable session tickets.
      Conscrypt.setUseSessionTickets(sslSocket, true)

      // Enable ALPN.
      Conscrypt.setApplicationProtocols(
        sslSocket,
        TlsPlatform.alpnProtocolNames(protocols).toTypedArray()
      )
    }
  }

  companion object {

    val instance = FeatureIsInstalledContract()
  }
}
