/*
 * Decides whether an SSL socket's class lives in the com.google.android.gms.org.conscrypt package
 * and, for such sockets, builds an OkHttp AndroidSocketAdapter. create climbs the socket's class
 * hierarchy until it reaches a class whose simple name is OpenSSLSocketImpl and wraps that class.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.android.AndroidSocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter

public class ConscryptSocketMatcher : DeferredSocketAdapter.Factory {
    public override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        val socketName = sslSocket.javaClass.name
        return socketName.startsWith("com.google.android.gms.org.conscrypt.")
    }

    @Throws(NoSuchMethodException::class)
    public override fun create(sslSocket: SSLSocket): SocketAdapter {
        val socketClass = sslSocket.javaClass

        var socketImplClass: Class<*>? = socketClass
        while(true) {
            if (socketImplClass!!.simpleName == "OpenSSLSocketImpl") {
                @Suppress("UNCHECKED_CAST")
                return AndroidSocketAdapter(socketImplClass as Class<in SSLSocket>)
            }

            // Each pass moves one level up; reaching null means the top of the hierarchy was
            // passed with no match, so an AssertionError is thrown.
            socketImplClass = socketImplClass.superclass
            if (socketImplClass == null) {
                throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
            }
        }
    }


}
