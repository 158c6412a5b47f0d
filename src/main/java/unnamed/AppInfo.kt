package unnamed

/**
 * Fixed facts about the app: name, storage folder, version prefix, file provider authority and
 * title resource.
 */
class AppInfo(
    @JvmField val name: String,
    @JvmField val basePath: String,
    @JvmField val version: String,
    @JvmField val authority: String,
    @JvmField val titleResId: Int,
)
