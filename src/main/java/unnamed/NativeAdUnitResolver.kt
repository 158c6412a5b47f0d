package unnamed

/** Written from its callers (MultiCaseTask 8, AdUnitIdUpdater): one ad unit's id. */
class AdUnitConfig(val adUnitId: String)

/**
 * Written from its caller (MultiCaseTask 8): the native ad units by name; a lookup that misses the
 * name falls back to the unit under the fallback name.
 */
class AdUnitConfigs(private val units: Map<String, AdUnitConfig>) {
    fun findAdUnit(name: String, fallbackName: String): AdUnitConfig? = units[name] ?: units[fallbackName]
}

/**
 * Written from its caller (MultiCaseTask 8): finds the native ad unit for a name, falling back to
 * [defaultAdUnit] when [useDefault] allows.
 */
class NativeAdUnitResolver(val adUnits: AdUnitConfigs, val defaultAdUnit: Lazy<AdUnitConfig>, val useDefault: Boolean)
