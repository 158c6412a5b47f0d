/*
 * Shows a five-star rating card in a transparent activity, driven by a RatingConfig parcelable
 * read from the intent. onCreate applies the config's night mode and theme, wires the button to
 * the view model and the stars to currentRating, and may start a coroutine that tints the stars.
 * updateViews turns currentRating into star tints, the face image, texts and the button label,
 * cancelling that coroutine first. It must only run once currentRating is in 1..5.
 */
package com.zenrolio.foundation.android.userinteraction.rating

import android.animation.ObjectAnimator
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope

import feedback.FeedbackControl as RatingAnalytics



import base.BaseActivity
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityRating3Binding
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

import logging.ErrorLogger

import zenvetec.mobile.magnifier.R

import ratingscreen.RatingViewModel
import ratingscreen.StarAnimationEndListener
import ratingscreen.StarCollapseListener

import colors.ThemeColors.resolveColorStateList

class RatingScreen3 : BaseActivity(R.layout.activity_rating_3) {

    // The binding root is the first child of the activity's content view
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRating3Binding.bind(
            (ActivityCompat.requireViewById<View>(this, android.R.id.content) as ViewGroup)[0]
        )
    }

    private val positiveColor by lazy {
        ContextCompat.getColor(this, R.color.redist_rating_3_positive)
    }

    private val negativeColor by lazy {
        ContextCompat.getColor(this, R.color.redist_rating_3_negative)
    }

    private var currentRating = StarRating.NONE

    /**
     * Throws IllegalStateException when the extra is missing, and the cast fails if the parcelable
     * is another type; outside API 23, a missing extra surfaces at the first access in onCreate.
     */
    private val config by lazy {
        if (!intent.hasExtra("KEY_CONFIG")) {
            throw IllegalStateException("Intent does not contain a value with the key: KEY_CONFIG.")
        }
        IntentCompat.getParcelableExtra(intent, "KEY_CONFIG", Parcelable::class.java) as RatingConfig
    }

    /**
     * The view model is built with the package name on first access, which here is the first
     * rate-button click.
     */
    private val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        RatingViewModel(packageName)
    }

    private val viewModel by viewModelLazy

    private val analytics = RatingAnalytics()

    /**
     * Back finishes with the rating_3 transition, while a tap on touchOutside finishes without
     * one.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.rating_3_animation_in, R.anim.rating_3_animation_out)
    }

    override fun onCreate(bundle: Bundle?) {
        // Only on API 23 is a missing config reported and the activity closed; super.onCreate is
        // still called because Activity requires it even when finishing at once.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M && !intent.hasExtra("KEY_CONFIG")) {
            val throwable = IllegalStateException("No rating config in intent")
            ErrorLogger.report("RD-1251", throwable)
            super.onCreate(bundle)
            finish()
            return
        }
        // Android 8.0 rejects a fixed orientation on translucent activities, so the portrait lock
        // is skipped on that version.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // Night mode and theme are set before super.onCreate so they apply to views created during
        // it.
        delegate.localNightMode = if (config.isDarkTheme) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_NO
        }
        setTheme(config.styleResId)
        super.onCreate(bundle)
        val n = config.isVibrationEnabled
        val o = config.isSoundEnabled
        analytics.setup(n, o)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.touchOutside.setOnClickListener {
            finish()
        }
        // With preselection the rating starts at 5 and the button is enabled; otherwise the button
        // stays disabled until a star click runs updateViews.
        currentRating = if (config.preselectFiveStars) 5 else StarRating.NONE
        binding.button.isEnabled = currentRating != StarRating.NONE
        binding.button.setOnClickListener(View.OnClickListener {
            viewModel.onRateClick()
        })
        if (!config.preselectFiveStars) {
            // Listeners exist only without preselection, so a preselected rating cannot be
            // changed; clicking the third star gives index 2, so rating 3.
            starViews.forEach { starView ->
                starView.setOnClickListener { view ->
                    val index = starViews.indexOfFirst { it.id == view.id }
                    currentRating = index + 1
                    updateViews()
                }
            }
        } else {
            updateViews()
        }
        // A clickable card consumes taps on itself instead of letting them through.
        binding.background.isClickable = true
        val root = binding.background
        // The 16dp radius uses the system density, e.g. density 2.75 gives 44px corners.
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(CornerFamily.ROUNDED, Resources.getSystem().displayMetrics.density * 16.0f)
            .build()
        val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        // The fill is resolved from the redistRatingBackground attribute of the theme set above.
        materialShapeDrawable.setFillColor(resolveColorStateList(this, R.attr.redistRatingBackground))
        root.background = materialShapeDrawable
        if (!config.preselectFiveStars) {
            // Hint animation that runs until the user picks a rating
            lifecycleScope.launch {
                for (star in starViews) {
                    star.starImage.setColorFilter(positiveColor)
                    yield()
                }
            }.also { ratingJob = it }.invokeOnCompletion {
                ratingJob = null
            }
        }
    }

    private var ratingJob: Job? = null
    /**
     * A new list on each access; its order fixes rating = index + 1.
     */
    private val starViews: List<StarView>
        get() = with(binding) {
            listOf(
                star1, star2, star3, star4, star5
            )
        }

    private fun updateViews() {
        // Cancelling first keeps the hint coroutine from overwriting the tints set below.
        ratingJob?.cancel(null)
        binding.button.isEnabled = true
        binding.rateText.visibility = View.INVISIBLE
        binding.messageText.visibility = View.VISIBLE
        binding.messageDescText.visibility = View.VISIBLE
        binding.introStar.visibility = View.INVISIBLE
        binding.faceImage.visibility = View.VISIBLE
        // The first currentRating stars turn positive above 3, else negative, e.g. 3 gives three
        // negative stars; the tint is posted to run later on the UI thread.
        starViews.take(currentRating).forEach { star ->
            star.post {
                star.starImage.setColorFilter(if (currentRating > 3) positiveColor else negativeColor)
            }
        }
        // Clears the rest, e.g. rating 2 clears the last three stars.
        val lastStars = starViews.takeLast(starViews.size - currentRating)
        lastStars.forEach { star ->
            star.starImage.clearColorFilter()
        }
        // Star 5 collapses only on a manual choice of 5 and only if not already animated: scale X
        // to 0 over 140 ms, accelerating.
        if (currentRating == 5 && !config.preselectFiveStars) {
            val lastStar = binding.star5
            if (!lastStar.isAnimated) {
                val animator = ObjectAnimator.ofFloat(lastStar, View.SCALE_X, 0.0f)
                animator.interpolator = AccelerateInterpolator()
                animator.duration = 140L
                animator.addListener(StarCollapseListener(lastStar))
                animator.start()
                animator.addListener(StarAnimationEndListener(lastStar, lastStar))
            }
        }
        // A preselected rating always shows the in-love face.
        if (config.preselectFiveStars) {
            binding.faceImage.setImageResource(R.drawable.rating_face_in_love)
        } else {
            val faceView = binding.faceImage
            // The else branch throws IllegalStateException, so a rating of NONE here fails.
            val resourceId = when (currentRating) {
                1, 2 -> R.drawable.rating_face_sad
                3 -> R.drawable.rating_face_confused
                4 -> R.drawable.rating_face_happy
                5 -> R.drawable.rating_face_in_love
                else -> error("Rating value must be in range [1, 5]")
            }
            faceView.setImageResource(resourceId)
        }
        binding.messageText.setText(
            when (currentRating) {
                1, 2, 3 -> R.string.rating_sad_message
                4, 5 -> R.string.feedback_we_love_you_too
                else -> error("Rating value must be in range [1, 5]")
            }
        )
        binding.messageDescText.setText(
            when (currentRating) {
                1, 2, 3 -> R.string.rating_description_help_improve
                4, 5 -> R.string.rating_thanks_for_feedback
                else -> error("Rating value must be in range [1, 5]")
            }
        )
        // Only a rating of 5 labels the button for Google Play.
        binding.button.text = when (currentRating) {
            1, 2, 3, 4 -> getString(R.string.rating_rate)
            5 -> getString(R.string.rating_rate_google_play)
            else -> error("Rating value must be in range [1, 5]")
        }
    }

    companion object
}
