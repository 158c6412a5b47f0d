/*
 * Finds a certificate's issuer among the certificates given at construction. Candidates are those
 * whose subject equals the certificate's issuer name, and the first one whose public key verifies
 * its signature is returned, else null.
 */
package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

class CertificateIssuerIndex(vararg certificates: X509Certificate) : TrustRootIndex {
    /**
     * Certificates with the same subject share one insertion-ordered set, so duplicates collapse
     * and candidates are tried in constructor order.
     */
    private val certsBySubject = LinkedHashMap<X500Principal, LinkedHashSet<X509Certificate>>().apply {
        certificates.forEach { certificate ->
            this.getOrPut(certificate.subjectX500Principal) { LinkedHashSet() }
                .add(certificate)
        }
    }

    override fun findByIssuerAndSignature(certificate: X509Certificate): X509Certificate? {
        val issuerPrincipal = certificate.issuerX500Principal
        val certs = certsBySubject[issuerPrincipal] ?: return null
        return certs.firstOrNull { issuerCandidate ->
            try {
                // Any exception from verify means this key did not sign the certificate, so the
                // next candidate is tried.
                certificate.verify(issuerCandidate.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?) = other === this ||
            (other is CertificateIssuerIndex && other.certsBySubject == this.certsBySubject)

    override fun hashCode() = certsBySubject.hashCode()
}
