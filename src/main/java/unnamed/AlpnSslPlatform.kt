/*
 * Lets OkHttp offer and read ALPN protocols through the SSLSocket application-protocol API. The
 * companion checks once, at class load, whether that API exists, and create returns an instance
 * only then; otherwise it returns null so the caller can choose another Platform.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

open class AlpnSslPlatform : Platform() {

    final override fun configureTlsExtensions(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        val sslParameters = sslSocket.sslParameters
        // The converted names are set, then the parameters are assigned back so the handshake
        // offers them.
        sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
        sslSocket.sslParameters = sslParameters
    }

    final override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        try {
            val applicationProtocol = sslSocket.applicationProtocol
            // Both null and an empty string mean no protocol was chosen, and both lead to the null
            // return.
            if (!(applicationProtocol == null || applicationProtocol == "")) {
                return applicationProtocol
            }
        } catch (e: UnsupportedOperationException) {
            // the socket does not implement ALPN
        }
        return null
    }

    companion object {
        @JvmField
        val isAlpnSupported: Boolean

        init {
            // Java 9+ has ALPN; otherwise probe for the method
            val version = System.getProperty("java.specification.version")?.toIntOrNull()
            var supported = false
            // A version such as "11" parses and passes the check, while "1.8" fails to parse, so
            // the method probe decides instead.
            if (version != null) {
                if (version >= 9) {
                    supported = true
                }
            } else {
                try {
                    SSLSocket::class.java.getMethod("getApplicationProtocol")
                    supported = true
                } catch (e: NoSuchMethodException) {
                }
            }
            isAlpnSupported = supported
        }

        fun create(): AlpnSslPlatform? {
            if (isAlpnSupported) {
                return AlpnSslPlatform()
            }
            return null
        }
    }
}
