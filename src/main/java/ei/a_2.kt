package ei

/**
 * Fixed settings of the app's help features: the cross-promotion carousel (a) and the address
 * feedback goes to (c).
 */
object a_2 {
    /** Packages of the apps the carousel shows; none are promoted. */
    @JvmField
    val a: List<String> = emptyList()

    @JvmField
    val c: String = "feedback@example.com"
}
