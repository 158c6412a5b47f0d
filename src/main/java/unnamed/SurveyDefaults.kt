package unnamed

/** Written from its caller (ServiceFactory reads its entries; no first-commit file declares it). */
enum class SurveyDefaults
