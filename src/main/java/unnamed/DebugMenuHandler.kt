/*
 * Shared implementation behind many debug-menu and SDK callbacks: one instance is built per kind,
 * and each callback either switches on that kind or ignores it. Preference changes write toggles,
 * a consent geography name or a user-type override into debug storage. Preference clicks open a
 * locale picker, bump the session count, push an event log screen or show a sample bottom sheet.
 * The same object also forwards ad inspector closing, swallows failures and timeouts and resolves
 * hosts through the system DNS. The companion holds helpers that only build a message and throw.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.zenrolio.foundation.advertising.admob.AdMobProviderInitializer
import debug.DebugPageFragment as DebugMenuFragment
import debug.DebugSettings
import debug.LocaleItemClickListener
import com.zenrolio.foundation.android.userinteraction.TextValue
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogButton
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogConfig
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialogImage
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.OnAdInspectorClosedListener
import com.google.android.gms.tasks.OnFailureListener
import io.cloudx.sdk.internal.httpclient.HostResolver
import okhttp3.Dns
import java.io.FileNotFoundException
import java.net.InetAddress
import zenvetec.mobile.magnifier.R

/**
 * Debug menu preference callbacks and several SDK listeners; [kind] selects the behaviour.
 */
class DebugMenuHandler(
    @JvmField val kind: Int
) : PreferenceChangeAction,
    PreferenceClickAction,
    OnAdInspectorClosedListener,
    OnFailureListener,
    TaskCallback,
    HostResolver,
    FailureCallback,
    TimeoutCallback,
    EventCallback {

    /**
     * The source fragment is not stored; only kind is kept.
     */
    constructor(source: DebugMenuFragment, kind: Int) : this(kind)

    override fun onChanged(activity: FragmentActivity, value: Any) {
        when (kind) {
            12 -> {
                // Values of another type are ignored, so the toggle keeps its earlier value.
                if (value is Boolean) {
                    DebugSettings.debugToggle2 = value
                }
            }
            14 -> {
                if (value is Boolean) {
                    DebugSettings.debugToggle5 = value
                }
            }
            15 -> {
                if (value is Boolean) {
                    DebugSettings.debugToggle6 = value
                }
            }
            16 -> {
                if (value is Boolean) {
                    DebugSettings.debugToggle7 = value
                }
            }
            17 -> {
                if (value is Boolean) {
                    DebugSettings.debugToggle8 = value
                }
            }
            18 -> {
                if (value is Boolean) {
                    DebugSettings.debugToggle9 = value
                }
            }
            19 -> {
                if (value is Boolean) {
                    DebugSettings.debugToggle10 = value
                }
            }
            20 -> {
                if (value is String) {
                    // The string must match an entry name exactly, case included; an unknown name
                    // changes nothing.
                    val mode = ConsentGeography.entries.firstOrNull { it.name == value }
                    if (mode != null) {
                        DebugSettings.overrideModeName = mode.name
                    }
                }
            }
            21 -> {
                if (value is Boolean) {
                    DebugSettings.debugToggle3 = value
                }
            }
            22 -> {
                if (value is Boolean) {
                    DebugSettings.debugToggle4 = value
                }
            }
            else -> {
                // Every kind not listed above lands here, so any string stores the user type
                // override, which only takes effect after a restart.
                if (value is String) {
                    DefaultKeyValueStore().putString("DEBUG_MENU_USER_TYPE_OVERRIDE", value)
                    val app = BaseApplication.getInstance()
                    // Posting to the main looper lets the toast appear even if this runs off the
                    // main thread.
                    Handler(Looper.getMainLooper()).post(ToastRunnable(app, "Restart the app to apply", 0))
                }
            }
        }
    }

    override fun onClick(activity: FragmentActivity, preference: Preference) {
        when (kind) {
            10 -> {
                val view: View = LayoutInflater.from(activity).inflate(R.layout.redist_locale_override_dialog, null)
                val localeAlertDialogBuilder = androidx.appcompat.app.AlertDialog.Builder(activity)
                localeAlertDialogBuilder.setTitle("Select locale to override")
                localeAlertDialogBuilder.setView(view)
                val alertDialog = localeAlertDialogBuilder.show()
                // The !! throws if the inflated layout has no list_view.
                val listView = view.findViewById<ListView>(R.id.list_view)!!
                listView.setAdapter(
                    ArrayAdapter(
                        activity,
                        android.R.layout.simple_list_item_1,
                        DebugMenuFragment.supportedLocales
                    )
                )
                listView.setOnItemClickListener(LocaleItemClickListener(view, activity, alertDialog))
            }
            11 -> {
                val analyticsSession = BaseApplication.getInstance().analyticsSession
                if (analyticsSession != null) {
                    // With launchCount() returning 3, saveSessionCount(4) is called; with no
                    // session nothing is saved.
                    val count = analyticsSession.launchCount() + 1
                    analyticsSession.saveSessionCount(count)
                }
                val updatedSession = BaseApplication.getInstance().analyticsSession
                // The session is read again so the summary shows what it reports after saving;
                // with no session the summary ends in null.
                preference.setSummary("Current session count: " + updatedSession?.launchCount())
            }
            13 -> {
                // Without a fragment_container in the activity the click does nothing; the back
                // stack entry lets back undo the replace and return to the previous screen.
                if (activity.findViewById<View>(R.id.fragment_container) != null) {
                    activity.supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, EventLogFragment())
                        .addToBackStack(null)
                        .commit()
                }
            }
            else -> {
                // Any other click kind shows a bottom sheet with an image, a message and a single
                // button.
                val builder = InteractionDialogConfig.Builder(TextValue.Res(R.string.try_max_zoom))
                builder.asSheet()
                builder.image(InteractionDialogImage(R.drawable.img_magnifying_glass))
                builder.message(TextValue.Res(R.string.bring_small_details_in_focus))
                builder.button(InteractionDialogButton(TextValue.Res(R.string.localization_got_it)))
                val config = builder.build()
                InteractionDialog.show(activity, config)
            }
        }
    }

    override fun onAdInspectorClosed(adInspectorError: AdInspectorError?) {
        // The error is forwarded as is and may be null.
        AdMobProviderInitializer.handleAdInspectorClosed(adInspectorError)
    }

    // Failures and timeouts are ignored.
    override fun onFailure(e: Exception) {
    }

    /**
     * This Throwable overload serves another implemented failure callback than the Exception one
     * above; neither does anything.
     */
    override fun onFailure(e: Throwable) {
    }

    override fun onTimeout() {
    }

    /**
     * Host lookup is handed to the system resolver (CloudXResilientDns is lost).
     */
    override fun resolve(hostname: String): List<InetAddress> {
        // OkHttp's system resolver throws UnknownHostException when the host cannot be resolved,
        // and that propagates to the caller.
        return Dns.SYSTEM.lookup(hostname)
    }

    companion object {
        /**
         * Each helper below builds its message by plain concatenation, where a null argument
         * appears as the text null, and none returns normally.
         */
        @JvmStatic
        fun throwJoinedArgumentError(first: Any?, second: Any?, third: Any?, fourth: Any?) {
            // Example: throwJoinedArgumentError("a", 1, null, "b") throws
            // IllegalArgumentException("a1nullb").
            val message = "" + first + second + third + fourth
            throw IllegalArgumentException(message)
        }

        /**
         * The value comes first and the prefix second in the parameters, but the message is prefix
         * then value, so (5, "size: ") gives "size: 5".
         */
        @JvmStatic
        fun throwStateError(value: Any?, prefix: String) {
            val message = StringBuilder(prefix).append(value).toString()
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun throwArgumentError(prefix: String, first: Any?, second: Any?, third: Any?) {
            throw IllegalArgumentException(StringBuilder(prefix).append(first).append(second).append(third).toString())
        }

        @JvmStatic
        fun throwLongArgumentError(prefix: String, first: Any?, second: Any?, third: Any?, fourth: Any?) {
            val message = StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString()
            throw IllegalArgumentException(message)
        }

        /**
         * As in throwStateError, the value precedes the prefix in the parameters but follows it in
         * the message.
         */
        @JvmStatic
        fun throwFileNotFound(value: Any?, prefix: String) {
            throw FileNotFoundException(StringBuilder(prefix).append(value).toString())
        }
    }
}
