/*
 * Chooses the TLS spec to apply to a socket from an ordered list, moving forward through the list
 * across calls. Each call picks the next compatible spec and records whether a later compatible
 * spec remains for a retry. It then narrows the socket's enabled protocols and cipher suites to
 * those the spec allows, and appends TLS_FALLBACK_SCSV when isFallback is set and the socket
 * supports that suite.
 */
package unnamed;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;

import kotlin.collections.ArraysKt;

public final class TlsModeSelector {
    public boolean isFallback;
    public boolean isTlsFallback;
    public final List connectionSpecs;
    /**
     * Index of the first spec not yet tried; it only moves forward, so one selector never picks
     * the same spec twice.
     */
    public int nextModeIndex;

    public TlsModeSelector(List<TlsSpec> list) {
        list.getClass();
        this.connectionSpecs = list;
    }

    public final TlsSpec selectConnectionSpec(SSLSocket socket) throws UnknownServiceException {
        TlsSpec tlsSpec;
        String modes;
        boolean fallback;
        socket.getClass();
        int i = this.nextModeIndex;
        List list = this.connectionSpecs;
        int size = list.size();
        // Scans from nextModeIndex and moves the index past the chosen spec; with specs A, B and C
        // where only B fits, the first call returns B and sets the index to 2.
        while (true) {
            if (i >= size) {
                tlsSpec = null;
                break;
            }
            TlsSpec candidate = (TlsSpec) list.get(i);
            if (candidate.isCompatible(socket)) {
                this.nextModeIndex = i + 1;
                tlsSpec = candidate;
                break;
            }
            i++;
        }
        // With no compatible spec left, the exception reports the fallback flag, all specs and the
        // socket's enabled protocols.
        if (tlsSpec == null) {
            fallback = this.isFallback;
            modes = String.valueOf(list);
            String[] enabledProtocols = socket.getEnabledProtocols();
            enabledProtocols.getClass();
            String protocols = Arrays.toString(enabledProtocols);
            protocols.getClass();
            String message = "Unable to find acceptable protocols. isFallback=" + fallback + ", modes=" + modes + ", supported protocols=" + protocols;
            throw new UnknownServiceException(message);
        }
        int i2 = this.nextModeIndex;
        int size2 = list.size();
        boolean fallbackPossible = false;
        // Looks past the chosen spec for another compatible one; isTlsFallback tells callers
        // whether a retry with a later spec is possible.
        while (i2 < size2) {
            if (((TlsSpec) list.get(i2)).isCompatible(socket)) {
                fallbackPossible = true;
                break;
            }
            i2++;
        }
        this.isTlsFallback = fallbackPossible;
        fallback = this.isFallback;
        String[] tlsVersions = tlsSpec.tlsVersionsAsString;
        String[] cipherSuites = tlsSpec.cipherSuitesAsString;
        // A null suite or version list in the spec keeps everything the socket enables; otherwise
        // the socket's enabled values are intersected with the spec's using the matching
        // comparator.
        String[] cipherSuitesIntersection = cipherSuites != null ? HttpUtils.intersect(socket.getEnabledCipherSuites(), cipherSuites, CipherSuites.ORDER_BY_NAME) : socket.getEnabledCipherSuites();
        String[] tlsVersionsIntersection = tlsVersions != null ? HttpUtils.intersect(socket.getEnabledProtocols(), tlsVersions, ProtocolComparator.INSTANCE) : socket.getEnabledProtocols();
        String[] supportedCipherSuites = socket.getSupportedCipherSuites();
        supportedCipherSuites.getClass();
        int fallbackIndex = -1;
        // Searches the supported suites, not just the enabled ones, comparing names with the
        // cipher suite comparator.
        for (int j = 0; j < supportedCipherSuites.length; j++) {
            if (CipherSuites.ORDER_BY_NAME.compare(supportedCipherSuites[j], "TLS_FALLBACK_SCSV") == 0) {
                fallbackIndex = j;
                break;
            }
        }
        // On a fallback attempt the signalling suite is appended last, so a socket enabling [X, Y]
        // gets [X, Y, TLS_FALLBACK_SCSV].
        if (fallback && fallbackIndex != -1) {
            cipherSuitesIntersection.getClass();
            String str = supportedCipherSuites[fallbackIndex];
            str.getClass();
            cipherSuitesIntersection = Arrays.copyOf(cipherSuitesIntersection, cipherSuitesIntersection.length + 1);
            cipherSuitesIntersection[ArraysKt.getLastIndex(cipherSuitesIntersection)] = str;
        }
        // A copy of the chosen spec, narrowed to these intersections, is what gets applied to the
        // socket; the caller receives the unmodified spec.
        TlsSpec.Builder builder = new TlsSpec.Builder(tlsSpec);
        cipherSuitesIntersection.getClass();
        builder.cipherSuites(Arrays.copyOf(cipherSuitesIntersection, cipherSuitesIntersection.length));
        tlsVersionsIntersection.getClass();
        builder.tlsVersions(Arrays.copyOf(tlsVersionsIntersection, tlsVersionsIntersection.length));
        TlsSpec specToApply = builder.build();
        // Only non-null lists are written to the socket; a null list leaves that socket setting
        // unchanged.
        if (specToApply.tlsVersions() != null) {
            socket.setEnabledProtocols(specToApply.tlsVersionsAsString);
        }
        if (specToApply.cipherSuites() != null) {
            socket.setEnabledCipherSuites(specToApply.cipherSuitesAsString);
        }
        return tlsSpec;
    }
}
