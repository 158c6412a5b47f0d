package unnamed

/**
 * Where the rating prompt keeps its state (the RATING_* keys).
 */
interface StorageProvider {
    val store: KeyValueStore

    /** The stars the user gave in the prompt, 1 to 5; 0 while none were given. */
    fun ratingStage(): Int
}
