package gi

/**
 * Settings of the in-app messages shown by the help features.
 */
class d_2(val enabled: Boolean = true)
