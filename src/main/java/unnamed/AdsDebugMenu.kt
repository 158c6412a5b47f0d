package unnamed

/** The ads section of the debug menu. */
@JvmField
val ADS_DEBUG_SECTION = DebugCategory("Ads")

/** A debug menu switch stored under key: each click flips the stored value. */
fun DebugUtils.addSwitch(section: DebugCategory, title: String, key: String) {
    addItem(section, title, action = OnPreferenceActionListener { _, _ ->
        val store = DefaultKeyValueStore()
        store.setBoolean(key, !store.getBoolean(key, false))
    })
}
