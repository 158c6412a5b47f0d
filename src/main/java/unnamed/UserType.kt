package unnamed

/** Whether the install came from a campaign (NON_ORGANIC) or not. */
enum class UserType { ORGANIC, NON_ORGANIC }
