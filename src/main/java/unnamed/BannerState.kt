package unnamed

/**
 * A banner's state as another generation's banner host reports it (lost name, written from
 * AdsContainerActivity, which maps each state to a consent result); the event value is the name
 * in lower case, as ConsentResult's.
 */
enum class BannerState {
    PENDING,
    LOADING,
    NONE,
    SHOWN,
    HIDDEN,
    FAILED,
    LOADED,
    ADS_DISABLED,
    PARTNER_CHOICE;

    fun toValue(): String = name.lowercase()
}
