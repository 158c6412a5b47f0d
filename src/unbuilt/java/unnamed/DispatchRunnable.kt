/*
 * Runs one of many small deferred actions against a single target, chosen by the integer type. run
 * casts target to the class that type expects, then either forwards to a method on it or runs a
 * short sequence inline. The larger inline cases recreate an activity on older Android releases
 * with lifecycle hooks posted around the relaunch, advance spring animations by one frame, sync
 * app locales once on API 33 and later, and back off consent retries. Instances share nothing
 * beyond the static state of the classes each case touches.
 */
package unnamed

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.SystemClock

import androidx.viewpager2.widget.ViewPager2

import com.appsflyer.api.AFActivityLifecycleCallbacksImpl
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.textfield.TextInputLayout

import io.cloudx.sdk.internal.renderer.BaseWebView
import io.cloudx.sdk.internal.renderer.mraid.MraidBridge

import java.io.File
import java.lang.ref.WeakReference
import java.lang.reflect.Method

import zenvetec.mirror.view.custom.ValueLabel
import zenvetec.mirror.view.gallery.preview.pager.GalleryPreviewActivity
import zenvetec.mobile.magnifier.R

/**
 * Only types 23 and 24 accept a null target, because every other branch casts to a non-null class,
 * so a null or mismatched target throws at the cast. Any type outside 0 to 28 reaches the last
 * branch.
 */
public class DispatchRunnable(val target: Any?, val type: Int) : Runnable {
    public override fun run() {
        when (type) {
            0 -> AFActivityLifecycleCallbacksImpl.a(target as AFActivityLifecycleCallbacksImpl)
            1 -> {
                val activity = target as Activity
                // A finishing activity is left alone; every other path ends in a recreate or a
                // reflective relaunch.
                if (!activity.isFinishing) {
                    val mainHandler = MainHandlerRecreateUtils.mainHandler
                    val method: Method? = MainHandlerRecreateUtils.relaunchMethod
                    // API 28 and later use the platform recreate directly, so the reflective route
                    // below applies only to older releases.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate()
                    } else if ((Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) || method != null) {
                        // Reaching here on API 26 or 27 means the relaunch method was found, which
                        // the method!! call below relies on. Without either stop method, the
                        // reflective route is skipped and plain recreate runs.
                        if (MainHandlerRecreateUtils.stopActivityMethod != null || MainHandlerRecreateUtils.stopActivityFallbackMethod != null) {
                            try {
                                // The token read from the activity goes to the first posted task
                                // and, on API 26 or 27, to the relaunch call; a null token or
                                // activity thread falls through to plain recreate.
                                val field: Any? = MainHandlerRecreateUtils.tokenField.get(activity)
                                if (field != null) {
                                    val activityThread = MainHandlerRecreateUtils.activityThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = RecreationLifecycleCallbacks(activity)
                                        // The callbacks are registered before the relaunch so that
                                        // they see the lifecycle events it produces.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        mainHandler.post(RecreationTask(0, callbacks, field))
                                        try {
                                            if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) {
                                                activity.recreate()
                                            } else {
                                                // The method is invoked on the activity thread with
                                                // the token; any failure here is caught below and
                                                // ends in plain recreate.
                                                method!!.invoke(activityThread, field, null, null, 0, false, null, null, false, false)
                                            }
                                            // Returning skips the fallback recreate, but the
                                            // finally block still queues the second task.
                                            return
                                        } finally {
                                            // This runs on both success and failure, so the
                                            // registered callbacks always get their follow-up task
                                            // queued, even when the catch then falls back.
                                            mainHandler.post(RecreationTask(application, callbacks, 1, false))
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                            }
                        }
                        // This is reached when the reflective route is skipped, when the token or
                        // activity thread is null, or after any throwable from that route is
                        // swallowed.
                        activity.recreate()
                    } else {
                        activity.recreate()
                    }
                } else {
                    return
                }
            }
            2 -> {
                val bannerAdsActivity = target as BannerAdsActivity
                bannerAdsActivity.destroyBanner()
            }
            3 -> DynamicModuleManager.refreshInstallState(target as DynamicModuleManager)
            4 -> {
                // Steps every registered spring animation by one frame, then reposts itself while
                // any entries remain.
                val animationHandler = (target as FrameAnimationHandler).frameCallbacker.handler as FrameAnimationHandler
                // now stamps each animation's last frame time, while frameTime, read just after,
                // decides whether a delayed start has passed.
                val now: Long = SystemClock.uptimeMillis()
                val callbacks = animationHandler.callbacks
                val frameTime: Long = SystemClock.uptimeMillis()
                var index = -1
                // The size is re-read on every pass, so callbacks added while iterating are handled too.
                while (++index < callbacks.size) {
                    // Null entries are skipped here and pruned after the loop only when the scale
                    // flag is set.
                    val animation = callbacks.get(index) as SimpleSpringAnimation?
                    if (animation != null) {
                        val delayedStartTimes = animationHandler.delayedStartTimes
                        val startTime = delayedStartTimes.get(animation) as Long?
                        if (startTime != null) {
                            // A delayed animation sits out each frame until its start time is
                            // strictly before this frame; then its delay entry is dropped and it
                            // steps normally.
                            if (startTime >= frameTime) {
                                continue
                            } else {
                                delayedStartTimes.remove(animation)
                            }
                        }
                        val maxValue = animation.maxValue
                        val minValue = animation.minValue
                        val lastFrameTime = animation.lastFrameTime
                        // On the first frame the code only records the time and pushes the current
                        // value, since there is no elapsed interval to integrate yet.
                        if (lastFrameTime == 0L) {
                            animation.lastFrameTime = now
                            animation.setPropertyValue(animation.value)
                        } else {
                            animation.lastFrameTime = now
                            val durationScale = SimpleSpringAnimation.getAnimationHandler().durationScale
                            // Elapsed time is divided by the duration scale, so 16 ms at scale 0.5
                            // gives 32 ms. A scale of 0 uses Int.MAX_VALUE instead of dividing by
                            // zero.
                            val deltaTime = if (durationScale == 0.0f) 2147483647L else ((now - lastFrameTime) / durationScale).toLong()
                            val endRequested = animation.endRequested
                            val pendingPosition = animation.pendingPosition
                            var finished: Boolean
                            if (endRequested) {
                                // Float.MAX_VALUE in pendingPosition means no pending target. An
                                // end request applies any pending target, then jumps to the final
                                // position with zero velocity.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animation.spring.finalPosition = pendingPosition.toDouble()
                                    animation.pendingPosition = Float.MAX_VALUE
                                }
                                animation.value = animation.spring.finalPosition.toFloat()
                                animation.velocity = 0.0f
                                animation.endRequested = false
                                finished = true
                            } else {
                                // A pending target splits the step in halves, the first toward the
                                // old final position and the second toward the new one. Integer
                                // halving drops an odd millisecond, so 33 ms becomes 16 plus 16.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    val intermediate = animation.spring.updateValues(animation.value, animation.velocity, deltaTime / 2)
                                    val spring = animation.spring
                                    spring.finalPosition = animation.pendingPosition.toDouble()
                                    animation.pendingPosition = Float.MAX_VALUE
                                    val result = spring.updateValues(intermediate.value, intermediate.velocity, deltaTime / 2)
                                    animation.value = result.value
                                    animation.velocity = result.velocity
                                } else {
                                    val result = animation.spring.updateValues(animation.value, animation.velocity, deltaTime)
                                    animation.value = result.value
                                    animation.velocity = result.velocity
                                }
                                animation.value = Math.max(animation.value, minValue)
                                animation.value = Math.min(animation.value, maxValue)
                                val value = animation.value
                                val velocity = animation.velocity
                                val spring = animation.spring
                                // The animation counts as settled once both its speed and its
                                // distance to the final position are below the spring's
                                // thresholds; the value then snaps exactly to the final position.
                                if (Math.abs(velocity) < spring.velocityThreshold && Math.abs(value - spring.finalPosition.toFloat()) < spring.valueThreshold) {
                                    animation.value = animation.spring.finalPosition.toFloat()
                                    animation.velocity = 0.0f
                                    finished = true
                                } else {
                                    finished = false
                                }
                            }
                            // The value is clamped again on every path, including the end-request
                            // and snap cases, before it is written to the property.
                            animation.value = Math.min(animation.value, maxValue)
                            animation.value = Math.max(animation.value, minValue)
                            animation.setPropertyValue(animation.value)
                            if (finished) {
                                animation.endAnimation(false)
                            }
                        }
                    }
                }
                val isScaleRegistered: Boolean = animationHandler.isScaleRegistered
                if (isScaleRegistered) {
                    // Walks backward so that removing a null entry does not shift entries still to
                    // be checked.
                    for (position in callbacks.size - 1 downTo 0) {
                        if (callbacks.get(position) == null) {
                            callbacks.removeAt(position)
                        }
                    }
                    // The duration scale listener is unregistered only on API 33 and later and
                    // only when no entries remain, while the registered flag is cleared either
                    // way.
                    if (callbacks.size == 0) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            val scaleListener = animationHandler.scaleListener
                            ValueAnimator.unregisterDurationScaleChangeListener(scaleListener.listener)
                            scaleListener.listener = null
                        }
                    }
                    animationHandler.isScaleRegistered = false
                }
                // Another frame is requested while any entries remain, which keeps this step
                // running each frame until the list empties.
                if (callbacks.size > 0) {
                    val clock = animationHandler.clock
                    val scheduler = animationHandler.scheduler
                    (clock as FrameScheduler).postFrameCallback(scheduler)
                }
            }
            5 -> {
                val context = target as Context
                // On API 33 and later, the app locales are synced once, gated by the enabled
                // setting of the locale metadata holder component; the synced flag below is set on
                // every API level.
                if (Build.VERSION.SDK_INT >= 33) {
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // Any setting other than 1 means the sync has not run yet; the component is
                    // set to 1 at the end, so later runs skip this block.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        val localeList: LocaleListWrapper
                        if (Build.VERSION.SDK_INT >= 33) {
                            var localeManager: Any? = null
                            // The locale service comes from the first live delegate that has a
                            // context, skipping cleared weak references and delegates without one.
                            // If none is found, the list is EMPTY.
                            val iterator = AppDelegate.activeDelegates.ElementIterator()
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as AppDelegate?
                                if (delegate == null) continue
                                val delegateContext = (delegate as AppDelegateImpl).context
                                if (delegateContext != null) {
                                    localeManager = delegateContext.getSystemService("locale")
                                    break
                                }
                            }
                            if (localeManager != null) {
                                val locales = LocaleManagerHelper.getApplicationLocales(localeManager)
                                localeList = LocaleListWrapper(PlatformLocaleList(locales))
                            } else {
                                localeList = LocaleListWrapper.EMPTY
                            }
                        } else {
                            localeList = AppDelegate.requestedLocales ?: LocaleListWrapper.EMPTY
                        }
                        // Stored locale tags are read and applied only when no app locales are
                        // reported, so a locale that is already set is not overwritten.
                        if (localeList.locales.isEmpty()) {
                            val language = LocaleStorage.readLocaleTags(context)
                            val localeManagerObj: Any? = context.getSystemService("locale")
                            if (localeManagerObj != null) LocaleManagerHelper.setApplicationLocales(localeManagerObj, LocaleListHelper.forLanguageTags(language))
                        }
                        // The setting of 1 is written even when no stored tags were applied, which
                        // marks the sync as done.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1)
                    }
                }
                AppDelegate.localesSynced = true
            }
            6 -> (target as PostedTask).execute()
            7 -> {
                val galleryFragment = target as GalleryFragment
                galleryFragment.setDragEnabled(false)
            }
            8 -> BaseWebView.a(target as BaseWebView)
            9 -> (target as LocalizationViewHolder).textView.setText(R.string.localization_get)
            10 -> (target as CameraControllersFragment).requireBinding().controlsLayout.modeView.setMode(IconDisplayMode.ICON_AND_TEXT)
            11 -> CarouselLayoutManager.c(target as CarouselLayoutManager)
            12 -> {
                val executor = target as BaseComponentActivity.FullyDrawnExecutor
                val pending = executor.pendingRunnable
                // The pending runnable runs at most once, because it is cleared right after it
                // returns; a null slot makes this a no-op.
                if (pending != null) {
                    pending.run()
                    executor.pendingRunnable = null
                }
            }
            13 -> {
                val activity = target as BaseComponentActivity
                // Only two exceptions are swallowed, each matched by its exact message: back
                // handling after state was saved, and a fragment host call on a null object. Any
                // other message is rethrown.
                try {
                    BaseComponentActivity.`access$onBackPressed$s1027565324`(activity)
                } catch (e: IllegalStateException) {
                    if (e.message != "Can not perform this action after onSaveInstanceState") {
                        throw e
                    }
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") {
                        throw e
                    }
                }
            }
            14 -> DeferredAction.perform(target as DeferredAction)
            15 -> {
                val consentFlowManager = target as ConsentFlowManager
                // Nothing happens unless the network callback is registered; once it is, the
                // callback is unregistered before a retry is scheduled or given up.
                if (consentFlowManager.isNetworkCallbackRegistered) {
                    consentFlowManager.unregisterNetworkCallback()
                    // The delay doubles with the count taken before the increment, so counts 0, 1
                    // and 2 wait 1000, 2000 and 4000 ms. The pass that takes the count to 4 stops
                    // retrying.
                    val retryCount = consentFlowManager.unusedCounter
                    consentFlowManager.unusedCounter = retryCount + 1
                    if (consentFlowManager.unusedCounter <= 3) {
                        consentFlowManager.mainHandler.postDelayed(ConsentRetryRunnable(consentFlowManager), 1000L shl retryCount)
                    } else {
                        val consentType: Int = consentFlowManager.sessionConfig.getType()
                        // attempt is the count before this pass, for example 3 on the first
                        // exhausted pass, and it is logged under the action key alongside the
                        // session type.
                        val attempt: Int = consentFlowManager.unusedCounter - 1
                        val paramEntities = arrayOf(
                            EntryFactory.newKeyValueParam(ResultEntry.Companion, "action", attempt.toString(), null),
                            ResultEntry("type", consentType.toString(), null)
                        )
                        val event = AnalyticsEvent("GoogleConsentRetryExhausted", *paramEntities)
                        // The custom logger is used if set, otherwise the default one, and a
                        // default logger is created and cached on first use.
                        val logger = AnalyticsProvider.customLogger
                            ?: AnalyticsProvider.defaultLogger
                            ?: DefaultAnalyticsLogger().also { AnalyticsProvider.defaultLogger = it }
                        logger.logEvent(event)
                    }
                }
            }
            16 -> (target as CrossPromoImpressionTracker).trackImpressions()
            17 -> {
                val list = target as ArrayList<*>
                val controllerFlag = androidx.fragment.app.d.g
                ViewListUtils.setVisibility(4, list)
            }
            18 -> {
                val feedbackActivity = target as FeedbackActivity
                val companion2: FeedbackActivity.a = FeedbackActivity.m
                Coroutines.launchDefault(Analytics.lifecycleScope(feedbackActivity), null, SuspendTask(feedbackActivity, null, null, 6), 3)
            }
            19 -> {
                val galleryPreviewActivity = target as GalleryPreviewActivity
                val companion3 = GalleryPreviewActivity.Companion
                galleryPreviewActivity.refreshPreview()
            }
            20 -> {
                val adListener = target as AdListener
                val companion4 = AdListener.Companion
                // Any failure while reading the audio service is reported rather than thrown, and
                // it leaves isMusicActive unchanged.
                try {
                    val audioManager =
                        adListener.context.getSystemService("audio") as AudioManager
                    adListener.isMusicActive = audioManager.isMusicActive
                } catch (e: Exception) {
                    adListener.errorReporter.report(e)
                }
            }
            21 -> MraidBridge.b(target as MraidBridge)
            22 -> {
                val promoTextView = target as PromoTextView
                val flags: Int = PromoTextView.DEFAULT_FLAGS
                promoTextView.requestLayout()
            }
            23 -> {
                // Types 23 and 24 accept a null target and then do nothing.
                val listener: TimeoutListener? = target as TimeoutListener?
                if (listener != null) {
                    listener.onTimeout()
                }
            }
            24 -> {
                val listener: CompletionListener? = target as CompletionListener?
                if (listener != null) {
                    listener.onComplete()
                }
            }
            25 -> TextInputLayout.a(target as TextInputLayout)
            26 -> {
                val valueLabel = target as ValueLabel
                val defaultFlags: Int = ValueLabel.DEFAULT_FLAGS
                // A fully transparent label is left as it is, and a spring that is already running
                // is not restarted; otherwise the spring animates toward 0.
                if (valueLabel.getAlpha() != 0.0f) {
                    val simpleSpringAnimation = valueLabel.springAnimation
                    if (!simpleSpringAnimation.running) {
                        simpleSpringAnimation.animateToFinalPosition(0.0f)
                    }
                }
            }
            27 -> (target as ViewPager2).c()
            28 -> com.vungle.ads.internal.session.b.b(target as File)
            else -> com.vungle.ads.internal.omsdk.c.a(target as com.vungle.ads.internal.omsdk.c)
        }
    }

}
