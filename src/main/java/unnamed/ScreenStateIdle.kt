/*
 * Screen state with a selection count, default 0; toString labels it None.
 */
package unnamed

internal data class ScreenStateIdle(override val selectedCount: Int = 0) : ScreenState {
    override fun toString(): String = "None(selectedCount=$selectedCount)"
}
