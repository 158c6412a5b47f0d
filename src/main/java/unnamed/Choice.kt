/*
 * Describes a list setting pairing shown entries with stored values and a default.
 */
package unnamed

data class Choice(
	val title: String,
	val key: String,
	val entries: List<String>,
	val entryValues: List<String>,
	val defaultValue: String,
	val changeListener: OnPreferenceActionListener?
) : Setting
