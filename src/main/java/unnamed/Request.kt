package unnamed

/** One attribution answer: the user type, where it came from and the campaign details, if any. */
data class Request(
    val userType: UserType,
    val source: AttributionStatus,
    val attribution: AttributionData?,
)
