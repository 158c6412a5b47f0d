package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Forwards to a delegate that is created from the matcher on the first matching socket.
 * isSupported is always true because matching is checked per socket instead.
 */
public final class SslDelegatingProvider implements SocketAdapterCandidate {

    public SocketAdapterCandidate delegate;
    public final SocketAdapterFactory matcher;

    public SslDelegatingProvider(SocketAdapterFactory matcher) {
        // The getClass() call is only a null check: a null matcher throws NullPointerException
        // here.
        matcher.getClass();
        this.matcher = matcher;
    }

    @Override
    public final boolean matchesSocket(SSLSocket socket) {
        return matcher.matchesSocket(socket);
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException {
        SocketAdapterCandidate candidate = getDelegate(socket);
        // Null when no delegate exists yet, i.e. no socket has matched so far.
        return candidate != null ? candidate.getSelectedProtocol(socket) : null;
    }

    @Override
    public final void configureProtocols(SSLSocket socket, String hostname, List protocolsList) throws IOException, NoSuchMethodException {
        protocolsList.getClass();
        SocketAdapterCandidate candidate = getDelegate(socket);
        if (candidate != null) {
            candidate.configureProtocols(socket, hostname, protocolsList);
        }
    }

    // Creates the delegate lazily, once the first matching socket is seen.
    public final synchronized SocketAdapterCandidate getDelegate(SSLSocket socket) throws NoSuchMethodException {
        // Synchronized so this method creates at most one delegate. Once set, it is returned for
        // every later socket without checking that socket.
        if (delegate == null && matcher.matchesSocket(socket)) {
            delegate = matcher.create(socket);
        }
        return delegate;
    }
}
