package unnamed

import android.content.Context

/** Written from its callers (ConsentFlowManager, ConsentFormLoader): hears how a consent round ended. */
interface ConsentFlowCallback {
    fun onConsentFlowFinished(result: ConsentResult, forceClose: Boolean)
}

/** Written from its callers: the outcomes a consent round reports; the event value is the name in lower case. */
enum class ConsentResult {
    CONSENT_GRANTED,
    CONSENT_DENIED,
    NOT_REQUIRED,
    FAILED_TO_REQUEST,
    FAILED_TO_SHOW,
    TIMEOUT;

    fun getEventValue(): String = name.lowercase()
}

/** Written from its caller (BannerAdsActivity's consent loader): once the consent round ends, the banner may load. */
class ConsentStateListener(private val host: BannerAdsActivity) : ConsentFlowCallback {
    override fun onConsentFlowFinished(result: ConsentResult, forceClose: Boolean) {
        host.startLoading()
    }
}

/** Written from its caller: the consent session's type logged with each event; the first commit keeps no setting for it. */
class ConsentSessionConfig {
    fun getType(): Int = 0
}

/** Written from its callers: whether the stored TCF answers grant consent (refused only where GDPR applies and a purpose is not granted). */
object ConsentStatus {
    @JvmStatic
    fun isGranted(): Boolean {
        val app = BaseApplication.getInstance()
        val prefs = app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
        if (prefs.getInt("IABTCF_gdprApplies", -1) != 1) return true
        val purposes = prefs.getString("IABTCF_PurposeConsents", null)
        return !(purposes.isNullOrEmpty() || '0' in purposes)
    }
}

/** Written from its caller: tells that the consent answers changed; nothing built listens, so it logs. */
object ConsentChangeNotifier {
    @JvmStatic
    fun notifyChanged() = logging.LoggerFactory.logger("Consent").info("Consent changed")
}

/** Written from its caller (ConsentDismissListener's privacy form branch): the session whose callback hears the answer. */
class ConsentSession(@JvmField val callback: Callback) {
    fun interface Callback {
        fun onConsentResult(agreed: Boolean)
    }
}

/** Written from its caller: the built loggers send each event at once, so nothing is held to flush. */
object Flusher {
    @JvmStatic
    fun flush() = Unit
}

/** Written from its callers: the debug geography a consent request may force. */
enum class ConsentGeography {
    DISABLED,
    EEA,
    NOT_EEA;

    fun toDebugGeography(): Int = when (this) {
        DISABLED -> com.google.android.ump.ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_DISABLED
        EEA -> com.google.android.ump.ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA
        NOT_EEA -> com.google.android.ump.ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA
    }
}

/** Written from its caller: this device's id as UMP hashes test devices (MD5 of ANDROID_ID, upper case). */
object DebugConfig {
    @JvmStatic
    fun getTestDeviceHashedId(): String {
        val app = BaseApplication.getInstance()
        val id = android.provider.Settings.Secure.getString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID).orEmpty()
        return java.security.MessageDigest.getInstance("MD5").digest(id.toByteArray())
            .joinToString("") { "%02X".format(it) }
    }
}

/** Written from its callers: a monotonic reading in milliseconds. */
object MonotonicClock {
    @JvmStatic
    fun markNow(): Long = android.os.SystemClock.elapsedRealtime()
}

/** Written from its callers: a time mark (a MonotonicClock reading). */
class ElapsedMark(@JvmField val reading: Long) {
    companion object {
        @JvmStatic
        fun elapsedNow(reading: Long): Long = MonotonicClock.markNow() - reading
    }
}

/** Written from its callers: an elapsed time in milliseconds. */
class ElapsedTime(@JvmField val value: Long) {
    companion object {
        @JvmStatic
        fun inWholeUnits(value: Long): Long = value
    }
}
