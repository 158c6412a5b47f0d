package rating

/** The rating screen's analytics, under the config's analytics tag. */
class RatingAnalytics(val tag: String)
