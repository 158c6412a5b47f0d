/*
 * Holds one constant, a content provider authority string.
 */
package unnamed

object UiHelper {
    const val AUTHORITY = "zenvetec.mobile.magnifier.provider"
}
