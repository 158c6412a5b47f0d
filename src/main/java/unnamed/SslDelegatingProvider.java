/*
 * Adapts TLS sockets for OkHttp by handing work to a SocketAdapter that the matcher builds on
 * demand. matchesSocket asks the matcher directly. getSelectedProtocol and configureTlsExtensions
 * go through getDelegate, which builds the delegate from the first matching socket and reuses it
 * afterwards. With no delegate and a socket that does not match, protocol lookup gives null and
 * configuration is skipped.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

public final class SslDelegatingProvider implements SocketAdapter {

    public SocketAdapter delegate;
    public final DeferredSocketAdapter.Factory matcher;

    public SslDelegatingProvider(DeferredSocketAdapter.Factory matcher) {
        matcher.getClass();
        this.matcher = matcher;
    }

    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return matcher.matchesSocket(socket);
    }

    @Override
    public final boolean isSupported() {
        // Reports true whatever the socket or platform; what works depends on the delegate built
        // later.
        return true;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) {
        SocketAdapter candidate = getDelegate(socket);
        return candidate != null ? candidate.getSelectedProtocol(socket) : null;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket socket, String hostname, List<? extends Protocol> protocolsList) {
        // Throws NullPointerException on a null protocol list before any delegate work.
        protocolsList.getClass();
        SocketAdapter candidate = getDelegate(socket);
        if (candidate != null) {
            candidate.configureTlsExtensions(socket, hostname, protocolsList);
        }
    }

    @Override
    public final boolean matchesSocketFactory(SSLSocketFactory factory) {
        return SocketAdapter.DefaultImpls.matchesSocketFactory(this, factory);
    }

    @Override
    public final X509TrustManager trustManager(SSLSocketFactory factory) {
        return SocketAdapter.DefaultImpls.trustManager(this, factory);
    }

    // Creates the delegate lazily, once the first matching socket is seen.
    public final synchronized SocketAdapter getDelegate(SSLSocket socket) {
        // Once set, the delegate is returned for every later socket, matching or not; synchronized
        // so two threads cannot both build one.
        if (delegate == null && matcher.matchesSocket(socket)) {
            delegate = matcher.create(socket);
        }
        return delegate;
    }
}
