/*
 * Value holder pairing a registration Uri with a debug-key flag; equality, hashing and toString
 * use both fields.
 */
package unnamed

import android.net.Uri

class WebSourceParams(
    val registrationUri: Uri,
    val debugKeyAllowed: Boolean
) {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebSourceParams) return false
        return registrationUri == other.registrationUri && debugKeyAllowed == other.debugKeyAllowed
    }

    override fun hashCode(): Int {
        // Uri hash times 31 plus a distinct constant per flag value, so equal objects hash alike.
        return registrationUri.hashCode() * 31 + if (debugKeyAllowed) 1231 else 1237
    }

    override fun toString(): String {
        return "WebSourceParams { " +
                "RegistrationUri=${registrationUri}, " +
                "DebugKeyAllowed=${debugKeyAllowed} }"
    }

}
