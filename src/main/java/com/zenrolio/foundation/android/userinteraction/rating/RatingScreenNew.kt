/*
 * Shows a bottom-sheet rating screen whose behaviour comes from a RatingConfig passed in the
 * launching intent. onCreate applies the config's theme and orientation, styles the sheet, and
 * wires the stars, the outside area and the action button. A star tap goes to selectStar, which
 * updates the shared currentRating and rewrites the face, texts and button through a
 * ConstraintSet. The button saves the rating to the config's storage, then opens the store intent
 * or the feedback screen. Every exit path slides the sheet down before finishing. The companion
 * launches the screen and later records a rating given in the store.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.doOnLayout
import androidx.core.view.get
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager

import base.BaseActivity
import com.google.android.material.color.MaterialColors

import com.zenrolio.foundation.android.userinteraction.databinding.ActivityRatingNewBinding
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.rating.transition.StateTransition
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import feedback.FeedbackControl

import rating.RatingAnalytics
import rating.RootLayoutListener

import logging.ErrorLogger

import unnamed.BaseApplication
import unnamed.KeyValueStore
import unnamed.PreferenceStorage

import zenvetec.mobile.magnifier.R

class RatingScreenNew : BaseActivity(R.layout.activity_rating_new) {
    /**
     * Holds the coroutine that shows the fireworks; it is checked so that selecting five stars
     * again while it is active does not launch another.
     */
    private var ratingJob: Job? = null

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        // Without an explicit root id, the binding root is the first child of the content view
        ActivityRatingNewBinding.bind(ActivityCompat.requireViewById<ViewGroup>(this, android.R.id.content)[0])
    }

    /**
     * Resolved lazily on first use, which is after setTheme in onCreate, so it reads the
     * configured theme; used for the face text of ratings 1 and 2.
     */
    private val accentColor by lazy {
        MaterialColors.getColor(this, androidx.appcompat.R.attr.colorAccent, "colorAccent")
    }

    private val primaryTextColor by lazy {
        ContextCompat.getColor(this, R.color.redist_text_primary)
    }
 
    /**
     * -1 means no star is selected yet, so the first tap on any star (ratings 1 to 5) always
     * passes the equality check in selectStar.
     */
    private var currentRating: Int = -1 

    /**
     * selectStar is called only with the five star views, so currentRating is always a key from 1
     * to 5 when getValue reads this map.
     */
    private val faceStates = mapOf(
        1 to FaceState(R.drawable.rating_face_angry_new, R.string.rating_1_star),
        2 to FaceState(R.drawable.rating_face_sad_new, R.string.rating_2_star),
        3 to FaceState(R.drawable.rating_face_confused_new, R.string.rating_3_star),
        4 to FaceState(R.drawable.rating_face_happy_new, R.string.rating_4_star),
        5 to FaceState(R.drawable.rating_face_in_love_new, R.string.rating_5_star)
    )

    /**
     * Read lazily on first access. A missing extra throws IllegalStateException from check, and a
     * parcelable of another type fails the cast.
     */
    private val config: RatingConfig by lazy {
        check(intent.hasExtra(KEY_CONFIG)) { "Intent does not contain a value with the key: $KEY_CONFIG." }
        IntentCompat.getParcelableExtra(intent, KEY_CONFIG, Parcelable::class.java) as RatingConfig
    }

    private val analytics by lazy {
        RatingAnalytics(config.analyticsTag)
    }

    private val confetti = FeedbackControl()

    /**
     * Back goes through the same slide-out animation as the other exits instead of finishing at
     * once.
     */
    override fun onBackPressed() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 23 only, a missing config is logged and the screen finishes before config is
        // read. super.onCreate still runs first, because an Activity must call it even when it
        // finishes right away.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && !intent.hasExtra(KEY_CONFIG)) { 
            ErrorLogger.log("RD-1251", IllegalStateException("No rating config in intent"))
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        // Portrait is locked when the config asks for it, except on API 26, where the request is
        // skipped.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && config.forcePortraitOrientation) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        // Night mode and the theme are set before super.onCreate, so the views created from then
        // on use them.
        delegate.setLocalNightMode(
            if (config.isDarkTheme) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        )

        setTheme(config.styleResId)

        super.onCreate(savedInstanceState)

        confetti.setup(config.isVibrationEnabled, config.isSoundEnabled)

        // A colour value of 0 is fully transparent, so only the rounded sheet is drawn over the
        // previous screen.
        window.setBackgroundDrawable(ColorDrawable(0))

        binding.touchOutside.setOnClickListener {
            dismiss()
        }

        // In five-star-only mode the stars get no click listeners; the fifth star is selected from
        // code at the end of onCreate instead.
        if (!config.fiveStarOnly) {
            starViews.forEach {
                it.setOnClickListener { view -> 
                    selectStar(view)
                }
            }
        }

        // Only the top two corners are rounded, with a radius of 16dp converted through the system
        // density. For example, a density of 2.0 gives a 32px radius.
        binding.background.background = MaterialShapeDrawable(
            ShapeAppearanceModel.builder()
                .setTopLeftCorner(0, Resources.getSystem().displayMetrics.density * 16f)
                .setTopRightCorner(0, Resources.getSystem().displayMetrics.density * 16f)
                .build()
        ).apply {
            fillColor = ColorStateList.valueOf(MaterialColors.getColor(this@RatingScreenNew, R.attr.redistRatingBackground, "redistRatingBackground"))
        }

        val fireworks = binding.fireworks
        // Once the fifth star has been measured, the fireworks view is sized to 2.5 times that
        // star. For example, a 40px star gives a 100px square.
        binding.star5.doOnLayout { star5 ->
            val layoutParams = fireworks.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            layoutParams.height = (star5.height * 2.5f).toInt()
            layoutParams.width = (star5.width * 2.5f).toInt()
            fireworks.layoutParams = layoutParams
        }

        // The store for a rating of minRatingToRedirectToStore or more, feedback below it
        binding.button.setOnClickListener {
            val store = config.storageConfig
            // RATING_VALUE is written on both paths. The time mark is written only on the store
            // path, and applyStoreRating later subtracts it.
            store.setInt("RATING_VALUE", currentRating)
            if (currentRating >= config.minRatingToRedirectToStore) {
                store.setLong("RATING_STORE_TIME_MARK", System.currentTimeMillis())
                startActivity(config.storeIntent)
            } else {
                FeedbackActivity.start(this, null)
            }
            // The sheet slides out after the next screen has been started.
            dismiss()
        }

        val root = binding.root
        // The listener is given both the root view and this activity.
        root.viewTreeObserver.addOnGlobalLayoutListener(RootLayoutListener(root, this))

        if (config.fiveStarOnly) {
            // The selection is posted, so it runs after onCreate returns. The description is made
            // INVISIBLE rather than GONE, so it still keeps its space in the layout.
            binding.star5.post {
                selectStar(binding.star5)
            }
            binding.ratingDescription.setVisibility(View.INVISIBLE)
        }
    }


    // Slides the content down by the sheet's height, then closes the screen
    private fun dismiss() {
        // The distance is the sheet's full height, which moves it completely off-screen. finish
        // runs in the end listener, so the screen closes only when the spring settles.
        val animationDistance = binding.background.height.toFloat()
        val springAnimation = SpringAnimation(binding.root, DynamicAnimation.TRANSLATION_Y)
        springAnimation.addEndListener { _, _, _, _ -> finish() }
        springAnimation.animateToFinalPosition(animationDistance)
    }

    // The lost EmpowerRatingScreen's views, as AnimationUpdateListener (kind 0) fades them.
    val contentView: View get() = binding.background
    val stars get() = starViews
    val iconView: View get() = binding.faceImage
    val titleView: View get() = binding.rateText
    val messageView: View get() = binding.ratingDescription
    val buttonView: View get() = binding.button
    val closeView: View get() = binding.touchOutside

    private val starViews
        get() = with(binding) {

            listOf(star1, star2, star3, star4, star5)
        }

    private fun selectStar(view: View) {
        // The rating is the star's position plus one. For example, star3 at index 2 gives 3.
        val clickedRating = starViews.indexOf(view) + 1

        // Tapping the already selected star does nothing, so the layout changes and transition are
        // not run again.
        if (currentRating == clickedRating) return
        currentRating = clickedRating
        binding.rateText.visibility = View.GONE
        binding.faceText.visibility = View.VISIBLE 

        // clone copies the root's current constraints. The visibility changes below are recorded
        // in the set and take effect at applyTo, while the direct view changes inside this block
        // apply immediately.
        ConstraintSet().apply {
            clone(binding.root)

            setVisibility(R.id.intro_star, View.INVISIBLE)
            setVisibility(R.id.face_image, View.VISIBLE)

            // Stars up to the rating are filled and the rest are disabled. For example, a rating
            // of 3 fills indices 0 to 2 and disables indices 3 and 4; star5 uses its own disabled
            // drawable.
            starViews.filterIndexed { index, _ -> index < currentRating }.forEach { star ->
                star.post {
                    star.setImageResource(R.drawable.rating_star_new_filled)
                }
            }

            starViews.filterIndexed { index, _ -> index >= currentRating }.forEach { star ->
                star.setImageResource(if (star == binding.star5) R.drawable.rating_star_new_disabled5 else R.drawable.rating_star_new_disabled)
            }

            // Fireworks appear only for five stars chosen by the user. Running on lifecycleScope
            // ties the job to this activity's lifecycle.
            if (currentRating == 5 && !config.fiveStarOnly) {
                if (ratingJob?.isActive != true) {
                    ratingJob = lifecycleScope.launch { 
                        binding.fireworks.visibility = View.VISIBLE
                    }
                }
            }

            if (!config.fiveStarOnly) {
                val faceRes = faceStates.getValue(currentRating).faceRes
                binding.faceImage.setImageResource(faceRes)
            } else {
                binding.faceImage.setImageResource(R.drawable.rating_face_in_love_new)
            }

            if (config.fiveStarOnly) { 
                binding.fiveStarText.text = TextUtils.concat(getString(R.string.app_name), "\n", getString(R.string.rating_give_five_stars))
            } else {
                val faceTextRes = faceStates.getValue(currentRating).faceTextRes
                binding.faceText.setText(faceTextRes)
            }

            // Ratings 1 and 2 get the accent colour; ratings 3 to 5 get the primary text colour.
            val textColor = if (currentRating == 1 || currentRating == 2) {
                if (currentRating < 3) accentColor else primaryTextColor
            } else {
                primaryTextColor
            }
            binding.faceText.setTextColor(textColor)

            // A rating of minRatingToRedirectToStore or more gets the default description and the
            // store button; lower ratings ask for feedback.
            val descriptionRes = if (currentRating >= config.minRatingToRedirectToStore) {
                R.string.rating_description_default
            } else {
                R.string.rating_description_help_improve
            }
            binding.ratingDescription.setText(descriptionRes)

            val buttonRes = if (currentRating >= config.minRatingToRedirectToStore) {
                R.string.rating_rate_on_google_play
            } else {
                R.string.localization_send_feedback
            }
            binding.button.setText(buttonRes)

            // The button gets the theme's colorPrimary background with white text, whatever the
            // rating.
            binding.button.setBackgroundColor(MaterialColors.getColor(this@RatingScreenNew, androidx.appcompat.R.attr.colorPrimary, "colorPrimary"))
            binding.button.setTextColor(Color.WHITE)

            // In five-star-only mode the face text is swapped for fiveStarText, which was filled
            // above with the app name and the prompt on a second line.
            if (config.fiveStarOnly) { 
                binding.faceText.visibility = View.GONE
                binding.fiveStarText.visibility = View.VISIBLE
            }

            applyTo(binding.root)
        }

        // The StateTransition is started on the root, which holds the views changed above.
        val changeBounds = StateTransition()
        TransitionManager.beginDelayedTransition(binding.root, changeBounds)
    }

    /**
     * Pairs the face drawable and its caption string for one rating value.
     */
    private data class FaceState(
        @DrawableRes val faceRes: Int,
        @StringRes val faceTextRes: Int,
    )

    companion object {
        private const val KEY_CONFIG = "KEY_CONFIG"

        /**
         * Opens the rating screen (the lost EmpowerRatingScreen's start). The showing is recorded
         * before the screen starts, in the RATING_* keys that RatingController reads.
         */
        @JvmStatic
        fun start(activity: Activity, config: RatingConfig) {
            PreferenceStorage(config.storageConfig).markShown()
            // The config travels as a Parcelable under KEY_CONFIG, which the lazy config property
            // reads back.
            activity.startActivity(Intent(activity, RatingScreenNew::class.java).putExtra(KEY_CONFIG, config))
        }

        /**
         * Applies the rating given before the user went to the store: the rating again, and how
         * long after the store time mark (RATING_STORE_TIME_MARK) this is (RATING_STORE_TIME).
         */
        @JvmStatic
        fun applyStoreRating(storage: PreferenceStorage, rating: Int) {
            val store = storage.store
            store.setInt("RATING_VALUE", rating)
            // Stores the milliseconds elapsed since the store time mark. For example, a mark at
            // 1000 with a current time of 61000 stores 60000. If no mark was saved, the default of
            // 0 makes the value the full current time in milliseconds.
            store.setLong("RATING_STORE_TIME", System.currentTimeMillis() - store.getLong("RATING_STORE_TIME_MARK", 0L))
        }
    }
}
