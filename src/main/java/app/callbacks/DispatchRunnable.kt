/*
 * Packs a deferred piece of work into a single Runnable. The constructor stores an integer opcode
 * plus an untyped target and argument, and run later casts both to the types that opcode expects
 * before performing one action. The cases cover camera capture options, fragment strict-mode
 * violations, profile writing, window layout callbacks, configuration delivery, pager and observer
 * callbacks, third-party library helpers, JavaScript evaluation, player duration updates and a
 * toast. Any opcode without its own case runs the full setup of MainActivity instead of failing.
 * Callers must pair each opcode with matching objects, because a mismatch throws
 * ClassCastException inside run.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Toast

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.CameraRepository
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentDirections
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.lifecycleScope
import androidx.profileinstaller.ProfileInstaller
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.window.layout.WindowLayoutInfo

import access.AccessState

import com.applovin.exoplayer2.b.g
import com.applovin.exoplayer2.l.w_2
import com.applovin.exoplayer2.m.n_2
import com.zenrolio.marketing.service.NotificationPromotionService
import com.smaato.sdk.core.linkhandler.IntentLauncher
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.nativead.NativeAdResponse
import com.smaato.sdk.nativead.repository.NativeAdRepository
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.yahoo.ads.e0_2
import com.yahoo.ads.m0_2
import com.yahoo.ads.webview.c_2

import config.ConfigController
import config.ConfigValue
import config.Configuration

import debug.EventToaster

import listeners.ConfigListener

import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mobile.magnifier.R

import observers.Observer
import observers.Update

import pager.PageCallback
import pager.PagerFragment

import player.PlayerController
import player.PlayerTask

import reporting.Reporter

import screen.ActionCollector
import screen.CommandCollector
import screen.ErrorCollector
import screen.MainLifecycleObserver
import screen.MessageCollector
import screen.StateCollector
import screen.StateStream

import settings.ContainerSettings

import tasks.TaskQueue

import tracking.StartupEvent

import config.AppSettings

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import unnamed.AnalyticsEvent2
import unnamed.ProductCatalog
import unnamed.PurchaseManager

/** Runs one of several deferred actions, chosen by [opcode], on [target] with [argument]. */
class DispatchRunnable(
    val opcode: Int,
    val target: Any?,
    val argument: Any?
): Runnable {

    /**
     * Nothing is kept between calls, so running the same instance twice repeats its action, and
     * the thread it runs on is decided by whoever posts it.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                val t = target as Camera2CameraControl
                @Suppress("UNCHECKED_CAST")
                val c = argument as CallbackToFutureAdapter.Completer<Void>
                // Re-submits the control's current capture request options and ties the resulting
                // future to the completer, so the future built by CallbackToFutureAdapter finishes
                // or fails exactly when that submission does.
                Futures.propagate(t.setCaptureRequestOptions(t.captureRequestOptions), c)
            }
            1 -> {
                val t = target as CameraRepository
                val s = argument as CameraInternal
                t.deinit()
            }
            2 -> {
                val t = target as String
                val v = argument as Violation
                FragmentStrictMode.onPolicyViolation(v)
            }
            3 -> {
                val i = target as ProfileInstallerInitializer
                val c = argument as Context
                // Writes the profile with the given context; the cast of the target only checks
                // its type.
                ProfileInstaller.writeProfile(c)
            }
            4 -> {
                // The wrapper is internal to the library, though public in its bytecode.
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                val i = target as androidx.window.layout.SidecarWindowBackend.WindowLayoutChangeCallbackWrapper
                // The new layout info is forwarded unchanged to the callback held inside the
                // wrapper.
                val l = argument as WindowLayoutInfo
                @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
                i.callback.accept(l)
            }
            // Cases 5 through 8 and 15 through 18 only cast both values and hand them to a static
            // library method, so a wrongly typed target or argument throws ClassCastException
            // before any call is made.
            5 -> {
                val h = target as g.a_2
                val m = argument as String
                g.a_2.g(h, m)
            }
            6 -> {
                val i = target as w_2
                val x = argument as w_2.b_2
                w_2.a(i, x)
            }
            7 -> {
                val a = target as n_2.a_2
                val m = argument as String
                n_2.a_2.f(a, m)
            }
            8 -> {
                val a = target as n_2.a_2
                val e = argument as com.applovin.exoplayer2.c.e_2
                n_2.a_2.d(a, e)
            }
            9 -> {
                val toaster = target as EventToaster
                val event = argument as AnalyticsEvent2
                // Shows the event's toString text in a short toast using the toaster's context.
                // Toast needs a thread with a Looper, normally the main thread, so this opcode has
                // to run on one.
                Toast.makeText(toaster.context, event.toString(), Toast.LENGTH_SHORT).show()
            }
            10 -> {
                val controller = target as ConfigController
                val configuration = argument as Configuration
                controller.applyConfiguration(configuration)
            }
            11 -> {
                val t = target as ConfigListener?
                val r = argument as ConfigValue
                // A null listener makes this case do nothing. The value cast is not nullable,
                // though, so a null argument throws before that check is reached.
                t?.onConfig(r)
            }
            12 -> {
                val fragment = target as PagerFragment
                val callback = argument as PageCallback
                // Detaches the callback from the pager, after which it gets no more page-change
                // events from it.
                fragment.requireBinding().viewPager.unregisterOnPageChangeCallback(callback)
            }
            13 -> {
                val entry = target as Map.Entry<*, *>
                val event = argument as Update
                // The observer is taken from the entry's key, and the entry's value is ignored; a
                // key that is not an Observer throws ClassCastException.
                val key = entry.key as Observer
                key.onUpdate(event)
            }
            14 -> {
                @Suppress("UNUSED_VARIABLE")
                val task = target as TaskQueue.Task
                // This action always fails
                throw NullPointerException()
            }
            15 -> {
                val t = target as IntentLauncher?
                val i = argument as Intent
                IntentLauncher.a(t, i)
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as Consumer<Exception>?
                val e = argument as Exception
                NativeAdRepository.f(listener, e)
            }
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val listener = target as Consumer<NativeAdResponse>?
                val response = argument as NativeAdResponse
                NativeAdRepository.c(listener, response)
            }
            18 -> {
                val i = target as VastElementView
                val link = argument as String
                VastElementView.g(i, link)
            }
            19 -> {
                val t: WebView = target as c_2
                val js = argument as String
                // The script is logged only when the e0_2.g(3) check returns true, but it is
                // evaluated either way. Passing null as the callback discards whatever value the
                // script returns.
                if (e0_2.g(3)) {
                    c_2.m.a("Calling js: $js")
                }
                t.evaluateJavascript(js, null)
            }
            20 -> {
                val t = target as PlayerController
                val ad = argument as m0_2
                // The duration is copied from the m0_2 value onto the controller before PlayerTask
                // is queued, so it is already set when that task runs.
                t.duration = ad.duration
                t.runOnMain(PlayerTask(t, 3))
            }
            else -> {
                // Every opcode other than 0 through 20, negative values included, lands here, so
                // target must be a MainActivity and argument its saved-state Bundle or null.
                val activity = target as MainActivity
                val savedInstanceState = argument as Bundle?
                if (AppSettings.instance.isLargeViewOn()) {
                    activity.setTheme(R.style.MagnifierMainLarge)
                } else {
                    activity.setTheme(R.style.MagnifierMainNormal)
                }
                // The theme is chosen before setContentView because Android applies a theme when
                // views are inflated. Reversing the order would inflate host_activity with the
                // previous theme.
                activity.setContentView(R.layout.host_activity)
                // The container may be hidden and the feature reset here, but both are set again
                // further down. ContainerSettings and the purchase check decide their final
                // values.
                if (activity.hideContainerOnStart) {
                    activity.lazyContainer.value.visibility = View.GONE
                    activity.viewModel.containerVisible.value = false
                }
                if (activity.resetFeatureOnStart) {
                    activity.viewModel.featureEnabled.value = false
                }
                activity.isSetUp = true
                val actionEvents = activity.viewModel.actionEvents
                val actionCollector = ActionCollector(activity)
                // Each of the five view-model streams gets its own collector launched in
                // lifecycleScope, so all five stop when the activity is destroyed. They start only
                // after the layout exists and isSetUp is true.
                actionEvents.onEach(actionCollector).launchIn(activity.lifecycleScope)
                val stateSource = activity.viewModel.stateSource
                val stateStream = StateStream(stateSource)
                val stateCollector = StateCollector(activity)
                stateStream.onEach(stateCollector).launchIn(activity.lifecycleScope)
                val messageEvents = activity.viewModel.messageEvents
                val messageCollector = MessageCollector(activity)
                messageEvents.onEach(messageCollector).launchIn(activity.lifecycleScope)
                val errorEvents = activity.viewModel.errorEvents
                val errorCollector = ErrorCollector(activity)
                errorEvents.onEach(errorCollector).launchIn(activity.lifecycleScope)
                val commandEvents = activity.viewModel.commandEvents
                val commandCollector = CommandCollector(activity)
                commandEvents.onEach(commandCollector).launchIn(activity.lifecycleScope)
                // A null state means a first creation rather than a recreation. The notification
                // link is therefore opened, and the goToCameraControllers navigation runs, only
                // once, not again after rotation or process restore.
                if (savedInstanceState == null) {
                    NotificationPromotionService.openNotificationLink(activity, activity.intent)
                    val navHostFragment = activity.supportFragmentManager
                        .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
                    val directions: NavDirections = FragmentDirections.goToCameraControllers()
                    navHostFragment.navController.navigate(directions)
                }
                // Keeps the screen on while this window is shown and lets content draw behind the
                // system bars, so the layout has to handle insets itself.
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                WindowCompat.setDecorFitsSystemWindows(activity.window, false)
                val intent = activity.intent
                // A notification launch forces source 3. For example, launchSource 1 with the
                // extra set becomes 3 and reports 3; without the extra it reports 1.
                if (intent.getBooleanExtra("from_notification", false)) {
                    MainActivity.launchSource = 3
                }
                val startupEvent = StartupEvent()
                // Report how the screen was started: 1, 2 or 3
                when (MainActivity.launchSource) {
                    1 -> Reporter.report(startupEvent, 1)
                    2 -> Reporter.report(startupEvent, 2)
                    else -> Reporter.report(startupEvent, 3)
                }
                // After reporting, the source is set to 2, so a later run reports 2 unless the
                // field is changed elsewhere or the notification extra is present.
                MainActivity.launchSource = 2
                activity.lazyContainer.value.visibility =
                    if (ContainerSettings.isVisible()) View.VISIBLE else View.GONE
                activity.initViews()
                val viewModel = activity.viewModel
                viewModel.accessEnabled.value = AccessState.isEnabled()
                val featureEnabled = viewModel.featureEnabled
                val purchaseManager = PurchaseManager.requireInstance()
                // This is true only if none of the first three premium products is available and
                // access is enabled; a single available product makes it false. premiumProducts
                // needs at least three entries, or this throws IndexOutOfBoundsException.
                featureEnabled.value =
                    !purchaseManager.isProductAvailable(ProductCatalog.premiumProducts[0]) &&
                        !purchaseManager.isProductAvailable(ProductCatalog.premiumProducts[1]) &&
                        !purchaseManager.isProductAvailable(ProductCatalog.premiumProducts[2]) &&
                        AccessState.isEnabled()
                val lifecycle = activity.lifecycle
                // Registered last, so the observer is attached only after the views, collectors
                // and view-model values are in place.
                lifecycle.addObserver(MainLifecycleObserver(activity))
            }
        }
    }
}
