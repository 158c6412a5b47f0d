package unnamed

/** Where an attribution answer came from; UNDETERMINED when no source answered. */
enum class AttributionStatus { UNDETERMINED, APPS_FLYER }
