package unnamed

object DefaultZoomSetting : VariantSetting() {
    override val displayName = "DefaultZoom"

    override val type = StringSettingKind

    override val variants = listOf("base", "active")

    // Registers the preference key for this setting before wrapping it in a delegate.
    private val variantDelegate: SettingProperty = StringPreference("default_zoom", variants.first()).let { preference ->
        SettingRegistry.keysBySetting.getOrPut(this) { ArrayList() }.add(preference.key)
        // The key is recorded in SettingRegistry once, when this object is first initialised.
        PreferenceDelegate(preference, 0)
    }

    private val variant: String by variantDelegate
    /**
     * True only when the stored value is "active". The initial value "base" gives false.
     */
    val isDefaultVariant: Boolean
        get() = variant == variants.last()
}
