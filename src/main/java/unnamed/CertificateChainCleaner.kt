package unnamed

import java.security.GeneralSecurityException
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import javax.net.ssl.SSLPeerUnverifiedException
import okhttp3.internal.tls.TrustRootIndex

class CertificateChainCleaner(
    @JvmField val trustedRoots: TrustRootIndex,
) : okhttp3.internal.tls.CertificateChainCleaner() {
    /**
     * Returns a cleaner chain of length 0 or more, ordered starting with the target an including the
     * trusted CA certificate or a certificate whose signature is from the trusted CA certificate.
     *
     * This method throws if the certificate chain could not be cleaned, such as due to a missing or
     * untrusted signing certificate.
     */
    override fun clean(
        chain: List<Certificate>,
        hostname: String,
    ): List<Certificate> {
        // The queue holds certificates not yet placed. The target is always first in the result,
        // and an empty chain throws NoSuchElementException.
        val queue = ArrayDeque<Certificate>(chain)
        val result = mutableListOf<Certificate>()
        result.add(queue.removeFirst())
        var foundTrustedCertificate = false

        // Each pass adds at most one certificate, so chains needing more than MAX_SIGNERS steps
        // throw below.
        for (c in 0 until MAX_SIGNERS) {
            val toVerify = result[result.size - 1] as X509Certificate

            // If this cert has been signed by a trusted cert, use that. Add the trusted certificate to
            // the end of the chain unless it's already present. (That would happen if the first
            // certificate in the chain is itself a self-signed and trusted CA certificate.)
            val trustedCert = trustedRoots.findByIssuerAndSignature(toVerify)
            if (trustedCert != null) {
                // Keeps a self-signed trusted target from being added twice.
                if (result.size > 1 || toVerify != trustedCert) {
                    // Append the certificate to the built chain.
                    result.add(trustedCert)
                }

                // If the last certificate has signed itself, we found a root.
                if (trustedCert.issuerDN == trustedCert.subjectDN) {
                    try {
                        // A self-signed root whose own signature verifies ends the chain.
                        trustedCert.verify(trustedCert.publicKey)
                        return result
                    } catch (e: GeneralSecurityException) {
                        // Failed self verification. Keep looking.
                    }
                }

                // Consume remaining certificates after we found the trusted certificate.
                foundTrustedCertificate = true
                // Keeps looking for queued certificates that signed the trusted one. If there are
                // none, the trust already found is enough.
                continue
            }

            // Otherwise find a cert that signed the current cert.
            val iterator = queue.iterator()
            var foundNext = false
            while (iterator.hasNext()) {
                val signingCert = iterator.next() as X509Certificate
                // Matching names only narrows the candidates. The signer must be a CA whose path
                // length allows the certificates below it, verify decides, and a candidate that
                // fails is skipped.
                if (toVerify.issuerDN != signingCert.subjectDN) {
                    continue
                }
                if (signingCert.basicConstraints < result.size - 1) {
                    continue
                }
                try {
                    toVerify.verify(signingCert.publicKey)
                } catch (e: GeneralSecurityException) {
                    continue
                }

                // Removing the certificate means each one is used at most once, so a signing loop
                // cannot repeat.
                iterator.remove()
                result.add(signingCert)
                foundNext = true
                break
            }

            if (!foundNext) {
                if (foundTrustedCertificate) {
                    return result
                }

                // We've reached the end of the signing chain, but there are no more trusted certificates.
                throw SSLPeerUnverifiedException("Failed to find a trusted cert that signed $toVerify")
            }
        }

        throw SSLPeerUnverifiedException("Certificate chain too long: $result")
    }

    /**
     * Equality depends only on trustedRoots.
     */
    override fun equals(other: Any?): Boolean =
        other === this ||
            (other is CertificateChainCleaner && other.trustedRoots == trustedRoots)

    override fun hashCode(): Int = trustedRoots.hashCode()

    companion object {
        private const val MAX_SIGNERS = 9
    }
}
