package unnamed

import javax.net.ssl.SSLSocket

public class ConscryptSocketMatcher : SocketAdapterSource {
    public override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        val socketName = sslSocket.javaClass.name
        // Matches only sockets whose class is in the Play services Conscrypt package.
        return socketName.startsWith("com.google.android.gms.org.conscrypt.")
    }

    @Throws(NoSuchMethodException::class)
    public override fun create(sslSocket: SSLSocket): TlsSocketAdapter {
        val socketClass = sslSocket.javaClass

        var socketImplClass: Class<*>? = socketClass
        // Walks up the superclass chain to the class named OpenSSLSocketImpl. Throws
        // AssertionError if no such superclass exists.
        while(true) {
            if (socketImplClass!!.simpleName == "OpenSSLSocketImpl") {
                return OpenSslSocketAdapter(socketImplClass)
            }

            socketImplClass = socketImplClass.superclass
            if (socketImplClass == null) {
                throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
            }
        }
    }


}
