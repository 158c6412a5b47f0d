/*
 * Gives the platform layer Android-specific TLS behaviour: a certificate chain cleaner, protocol
 * setup, selected-protocol lookup and cleartext checks through NetworkSecurityPolicy. Protocol
 * work goes to the first socket adapter in list order that matches the socket. Adapters are
 * filtered by isSupported once, when the instance is built.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class AndroidSocketAdapter : PlatformSocketAdapter() {

    /**
     * The Android 10 adapter is included only on Dalvik at API 29 or above. Because it comes
     * first, it wins whenever it matches.
     */
    val socketAdapters = listOfNotNull<TlsSocketAdapter>(
        if (USE_ANDROID_10) Android10SocketAdapter() else null,
        SslDelegatingProvider(DefaultSocketAdapter.factory),
        SslDelegatingProvider(ConscryptPlatform.instance),
        SslDelegatingProvider(ExtraProviderSocketAdapter.factory),
    ).filter { socketAdapter ->
        socketAdapter.isSupported()
    }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateValidator {
        // X509TrustManagerExtensions rejects some trust managers with IllegalArgumentException. In
        // that case a basic validator built over the trust manager's trust index is used instead.
        val extensions = try {
            X509TrustManagerExtensions(trustManager)
        } catch (iae: IllegalArgumentException) {
            null
        }

        return when (extensions) {
            null -> BasicCertificateValidator(createTrustIndex(trustManager))
            else -> AndroidCertificateChainCleaner(trustManager, extensions)
        }
    }

    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // When no adapter matches the socket, nothing is configured and getSelectedProtocol
        // returns null.
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }
            ?.configureProtocols(sslSocket, hostname, protocols)
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? =
        socketAdapters.firstOrNull { it.matchesSocket(socket) }
            ?.getSelectedProtocol(socket)

    override fun isCleartextTrafficPermitted2(hostname: String): Boolean =
        NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)

    companion object {
        val USE_ANDROID_10 =
            "Dalvik" == System.getProperty("java.vm.name") && Build.VERSION.SDK_INT >= 29
    }
}
