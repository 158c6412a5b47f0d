/*
 * An immutable holder for string items, a selected value and a first-launch flag.
 */
package unnamed

data class TextPreviewConfig(val items: List<String>, val selected: Int, val isFirstLaunch: Boolean)
