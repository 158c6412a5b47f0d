package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * The static helpers that the decompiled code calls under this name: events sent to the app's
 * analytics hub, and the argument checks merged in with them.
 */
object Analytics {
    /** The installed logger, once the application has started. */
    @JvmStatic
    var logger: AnalyticsLogger? = null
        get() = field ?: runCatching { AnalyticsHub.instance }.getOrNull()

    /** The logger made when none is installed, kept so later events reuse it. */
    @JvmStatic
    var defaultLogger: AnalyticsLogger? = null

    @JvmStatic
    fun logEvent(name: String) = AnalyticsEvents.logEvent(name)

    @JvmStatic
    fun logEvent(event: AnalyticsEvent2) = AnalyticsHub.logEvent(event)

    @JvmStatic
    fun logEventWithParams(name: String, params: () -> List<ResultEntry>) = AnalyticsEvents.logEvent(name, params)

    @JvmStatic
    fun createEvent(name: String) = AnalyticsEvent2(name)

    /** An event whose parameters [params] adds to the collector it receives (e.g. CallbackDispatcher kind 12). */
    @JvmStatic
    fun logEvent(name: String, params: (Any?) -> Any?) {
        val collector = AttributeCollector()
        params(collector)
        AnalyticsHub.logEvent(AnalyticsEvent2(name, collector.attributes))
    }

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun checkArgumentNonnegative(value: Int): Int {
        require(value >= 0)
        return value
    }

    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }
}
