package unnamed

/**
 * The rating prompt's state in the given store (RatingConfig.storageConfig).
 */
class PreferenceStorage(override val store: KeyValueStore) : StorageProvider {

    override fun ratingStage(): Int = store.getInt("RATING_VALUE", 0)
}
