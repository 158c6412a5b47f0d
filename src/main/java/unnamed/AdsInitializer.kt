package unnamed

import android.app.Activity
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The ad networks' start, once a process (lost name, written from BannerAdsActivity and
 * ProviderInitCoroutine): the networks queued to start, with whether each runs in test mode.
 */
object AdsInitializer {
    const val TAG = "AdsInitializer"

    @JvmField
    var initialized = false

    /** Whether the networks' start has ended; banners request their ads from then on. */
    @JvmField
    val started = MutableStateFlow(false)

    @JvmField
    var pendingProviders: LinkedList<Pair<Initializer, Boolean>> = LinkedList()

    /** Starts one network (its test mode is its own setting, so [isTesting] only travels with it). */
    suspend fun initProvider(initializer: Initializer, @Suppress("UNUSED_PARAMETER") isTesting: Boolean) = initializer.initialize()

    /** The duration's range for the analytics event, in whole seconds ("0-1s", "1-2s", ...). */
    fun formatDuration(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%d-%ds", seconds, seconds + 1)
    }
}

/** Starts the queued networks, then marks them started and runs onInitialized on the UI thread (ProviderInitCoroutine). */
suspend fun providerInit(providers: List<Pair<Initializer, Boolean>>, activity: Activity, onInitialized: () -> Unit) =
    ProviderInitCoroutine(providers, activity) { AdsInitializer.started.value = true; onInitialized() }.run()
