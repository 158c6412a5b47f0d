/*
 * Holds an authentication challenge as a scheme plus a read-only parameter map with lowercased
 * keys, so the realm and charset lookups match any key case. Equality and hashing both use the
 * scheme and the parameters.
 */
package unnamed

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Locale

class AuthChallenge(val scheme: String,
                    map: Map<String?, String>) {

    val charset : Charset
        get()  {
            val charset = this.params["charset"]
            if (charset != null) {
                try {
                    return Charset.forName(charset)
                } catch (e: Exception) {
                    // Unknown or invalid charset: use the default below.
                }
            }
            return StandardCharsets.ISO_8859_1
        }

    val realm: String?
        get() = this.params["realm"]

    /**
     * Keys are lowercased with Locale.US. If two keys differ only in case, associate keeps the
     * later entry. A null key stays null.
     */
    val params: Map<String?, String> = Collections.unmodifiableMap(map.entries.associate { it.key?.lowercase(Locale.US) to it.value })

    constructor(scheme: String, realm: String) : this(scheme, Collections.singletonMap("realm", realm))

    override fun equals(other: Any?): Boolean {
        return if (other !is AuthChallenge) {
            false
        } else {
            other.scheme == this.scheme && other.params == this.params
        }
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal challenges get equal hashes.
        val base = (899 + this.scheme.hashCode()) * 31
        return this.params.hashCode() + base
    }

    override fun toString(): String {
        return "${this.scheme} authParams=${this.params}"
    }
}
