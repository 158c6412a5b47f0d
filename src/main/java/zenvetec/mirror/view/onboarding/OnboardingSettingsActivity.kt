/*
 * Runs a one-time onboarding pager of settings pages, then hands off to the next screen when it
 * closes. onCreate inflates the layout and records in storage that onboarding was shown. It then
 * attaches the inner adapter to the ViewPager2 and routes page changes and the skip and next
 * clicks to helper objects that receive this activity. The adapter uses each layout resource id in
 * OnboardingPages.layouts as a view type and picks a view holder per layout. Each holder reads
 * settings to set its item's switch and click listener, and may restart its header Lottie
 * animation. finish() always launches a follow-up activity before closing.
 */
package zenvetec.mirror.view.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView

import base.BaseActivity

import common.OnboardingClickListener
import common.OnboardingPageCallback
import common.setActiveState

import config.AppSettings
import config.OnboardingPages

import com.base.core.android.delegate.LazyDelegates.lazy as createLazy
import k5.ActivityLauncher.launch as launchActivity

import prefs.BaseSettings

import views.ActivityViews

import widgets.ViewLookup

import zenvetec.mirror.view.activity.MainActivity
import zenvetec.mirror.view.custom.OnboardingItem
import zenvetec.mobile.magnifier.R

class OnboardingSettingsActivity : BaseActivity() {

    /**
     * Public and mutable, starting at START_PAGE (0); nothing in this file writes it after that.
     */
    var currentPage: Int = START_PAGE

    /**
     * These views are resolved on first access, so they must not be touched before setContentView.
     * LazyThreadSafetyMode.NONE does no locking, so access is limited to the main thread.
     */
    private val viewPager by lazy(LazyThreadSafetyMode.NONE) { ActivityViews.requireViewById<ViewPager2>(this, R.id.view_pager) }
    private val nextTextView by lazy(LazyThreadSafetyMode.NONE) { ActivityViews.requireViewById<TextView>(this, R.id.next_text_view) }
    private val skipTextView by lazy(LazyThreadSafetyMode.NONE) { ActivityViews.requireViewById<TextView>(this, R.id.skip_text_view) }
    /**
     * Created once on first use and reused, so the pager keeps one adapter for the activity's
     * life.
     */
    private val adapter by lazy {
        OnboardingAdapter()
    }

    companion object {
        const val START_PAGE = 0
    }

    /**
     * Every finish, whether from skip, next or elsewhere, launches another activity first. If
     * there are no extras, or the "NEXT_ACTIVITY_KEY" value is missing or not a Class, the cast
     * yields null and MainActivity is used.
     */
    override fun finish() {
        val extras = intent?.extras
        val serializableExtra = if (intent != null && extras != null) {
            extras.getSerializable("NEXT_ACTIVITY_KEY")
        } else null
        val nextActivity = (serializableExtra as? Class<*>)

        launchActivity(
            this, Intent(
                this,
                if (nextActivity != null) nextActivity
                else MainActivity::class.java
            )
        )
        // The new activity is started before this one finishes.
        super.finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_explanation_onboarding)
        // Remember that the onboarding has been shown
        AppSettings.instance.storage.setBoolean("ONBOARDING_SHOWN_KEY", true)
        // Must follow setContentView, because viewPager's lazy lookup needs the inflated layout.
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(OnboardingPageCallback(this))
        // Pages up to 3 positions away on each side are created and bound ahead of time. Their
        // bind work, such as storage writes and animation starts, can therefore run before the
        // page is on screen.
        viewPager.offscreenPageLimit = 3
        // 0 is the skip button, 1 the next button
        skipTextView.setOnClickListener(OnboardingClickListener(this, 0))
        nextTextView.setOnClickListener(OnboardingClickListener(this, 1))
    }

    inner class OnboardingAdapter : RecyclerView.Adapter<OnboardingAdapter.OnboardingViewHolder>() {
        /**
         * One page per entry in OnboardingPages.layouts.
         */
        override fun getItemCount(): Int = OnboardingPages.layouts.size

        /**
         * The view type is the layout resource id itself, so onCreateViewHolder can inflate it
         * directly. A null entry becomes 0.
         */
        override fun getItemViewType(position: Int): Int = OnboardingPages.layouts[position] ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false)
            // Three layouts have dedicated holders. Any other layout falls through to
            // LargeViewHolder.
            return when (viewType) {
                R.layout.page_optic_view -> OpticViewHolder(itemView)
                R.layout.page_quick_launch -> QuickLaunchViewHolder(itemView)
                R.layout.page_vibration_sound -> SoundVibrationViewHolder(itemView)
                else -> LargeViewHolder(itemView)
            }
        }

        /**
         * Binding ignores position. Each holder reads the current settings, so a rebound page
         * reflects any changes made meanwhile.
         */
        override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) =
            holder.bind()

        abstract inner class OnboardingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            // AppSettings.instance is fetched lazily, once per holder.
            val settings: BaseSettings by lazy { AppSettings.instance }
            abstract fun bind()
        }

        inner class OpticViewHolder(itemView: View) : OnboardingViewHolder(itemView) {
            private val opticItem by createLazy { ViewLookup.requireViewById<OnboardingItem>(R.id.large_view_item, itemView) }
            private val headerImage by createLazy { ViewLookup.requireViewById<LottieAnimationView>(R.id.header_image_view, itemView) }
            /**
             * Writes true to "opticViewOn" and then reads that key, with false as default. The
             * result sets the switch and decides whether the header animation restarts.
             */
            override fun bind() {
                with(opticItem) {
                    with(settings) {
                        storage.setBoolean("opticViewOn", true)
                        setOnItemClick(OpticItemClickListener(this@OpticViewHolder))
                        setSwitchChecked(storage.getBoolean("opticViewOn", false))
                        with(headerImage) {
                            if (storage.getBoolean("opticViewOn", false)) {
                                // Resetting progress to 0 makes a rebound holder replay the
                                // animation from its start rather than from where it stopped.
                                setProgress(0.0f)
                                playAnimation()
                            }
                        }
                    }
                }
            }
        }

        inner class SoundVibrationViewHolder(itemView: View) : OnboardingViewHolder(itemView) {
            private val soundItem by createLazy { ViewLookup.requireViewById<OnboardingItem>(R.id.sound_item, itemView) }
            private val vibrationItem by createLazy { ViewLookup.requireViewById<OnboardingItem>(R.id.vibration_item, itemView) }
            private val headerImage by createLazy { ViewLookup.requireViewById<LottieAnimationView>(R.id.header_image_view, itemView) }
            private val noteImage by createLazy { ViewLookup.requireViewById<ImageView>(R.id.note_image_view, itemView) }

            /**
             * Writes true to "soundOn" and "vibrationOn" before reading them through isSoundOn and
             * isVibrationOn. The sound state drives the note image's active state, while the
             * header animation depends on vibration only.
             */
            override fun bind() {
                with(soundItem) {
                    settings.apply { storage.setBoolean("soundOn", true) }
                    setOnItemClick(SoundItemClickListener(this@SoundVibrationViewHolder))
                    setSwitchChecked(settings.isSoundOn())
                    noteImage.setActiveState(settings.isSoundOn(), false)
                }
                with(vibrationItem) {
                    with(settings) {
                        storage.setBoolean("vibrationOn", true)
                        setOnItemClick(VibrationItemClickListener(this@SoundVibrationViewHolder))
                        setSwitchChecked(isVibrationOn())
                    }
                }
                headerImage.run {
                    if (settings.isVibrationOn()) {
                        setProgress(0.0f)
                        playAnimation()
                    }
                }
            }
        }

        inner class LargeViewHolder(itemView: View) : OnboardingViewHolder(itemView) {
            private val largeViewItem by createLazy { ViewLookup.requireViewById<OnboardingItem>(R.id.large_view_item, itemView) }
            private val headerImage by createLazy { ViewLookup.requireViewById<LottieAnimationView>(R.id.header_image_view, itemView) }
            /**
             * Writes nothing to storage. The header animation plays only when isLargeViewOn()
             * returns false, the reverse of the other pages.
             */
            override fun bind() {
                with(largeViewItem) {
                    setOnItemClick(LargeItemClickListener(this@LargeViewHolder))
                    setSwitchChecked(settings.isLargeViewOn())
                }
                with(headerImage) {
                    if (settings.isLargeViewOn().not()) {
                        setProgress(0.0f)
                        playAnimation()
                    }
                }
            }
        }

        inner class QuickLaunchViewHolder(itemView: View) : OnboardingViewHolder(itemView) {
            private val quickLaunchItem by createLazy { ViewLookup.requireViewById<OnboardingItem>(R.id.quick_launch_item, itemView) }
            private val headerImage by createLazy { ViewLookup.requireViewById<LottieAnimationView>(R.id.header_image_view, itemView) }
            /**
             * Writes nothing to storage. The switch and the header animation both follow
             * isQuickLaunchOn(); when it returns true, the animation replays from 0.
             */
            override fun bind() {
                with(quickLaunchItem) {
                    setOnItemClick(QuickLaunchItemClickListener(this@QuickLaunchViewHolder))
                    setSwitchChecked(settings.isQuickLaunchOn())
                }
                with(headerImage) {
                    if (settings.isQuickLaunchOn()) {
                        setProgress(0.0f)
                        playAnimation()
                    }
                }
            }
        }
    }
}
