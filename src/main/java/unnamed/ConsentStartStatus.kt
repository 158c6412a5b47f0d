package unnamed

/**
 * How AppsFlyer may start after consent resolves (lost name `ConsentStatus`, which names the built
 * TCF check here; written from AdsContainerActivity): with identifiers, anonymously, or not yet.
 * The event value is the name in lower case, as ConsentResult's.
 */
enum class ConsentStartStatus {
    IDENTIFIED,
    ANONYMOUS,
    WAITING;

    fun toValue(): String = name.lowercase()
}
