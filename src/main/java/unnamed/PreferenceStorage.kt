package unnamed

/**
 * The rating prompt's state in the given store (RatingConfig.storageConfig).
 */
class PreferenceStorage(override val store: KeyValueStore) : StorageProvider {

    override fun ratingStage(): Int = store.getInt("RATING_VALUE", 0)

    /** What the user chose in the prompt (RATING_USER_CHOICE); 0 while nothing was chosen. */
    fun getUserChoice(): Int = store.getInt("RATING_USER_CHOICE", 0)

    /** Records a showing of the prompt now, in the keys RatingController reads. */
    fun markShown() {
        store.setBoolean("RATING_SCREEN_DISPLAYED", true)
        store.setLong("RATING_SHOWN_DATE", System.currentTimeMillis())
        store.setInt("RATING_SHOWN_LAUNCH_NUMBER", BaseApplication.getInstance().analyticsSession.launchCount())
        store.setInt("RATING_SHOW_COUNT", store.getInt("RATING_SHOW_COUNT", 0) + 1)
    }

    /**
     * Moves the last showing back by sessions launches and just over days days, so a request
     * that waits that long after the last showing is due now.
     */
    fun scheduleNext(sessions: Int, days: Int) {
        val launch = BaseApplication.getInstance().analyticsSession.launchCount()
        store.setInt("RATING_SHOWN_LAUNCH_NUMBER", launch - sessions)
        store.setLong("RATING_SHOWN_DATE", System.currentTimeMillis() - days * 24L * 60 * 60 * 1000 - 1)
    }
}
