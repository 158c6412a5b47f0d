package unnamed

/** What AppsFlyerConfig.start starts. */
enum class StartMode { ALL }
