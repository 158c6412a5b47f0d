/*
 * Shows a bottom-sheet star rating screen. Tapping a star fills the stars up to it, shows a face
 * image and caption, and animates the layout change. onCreate first resolves theme colors into the
 * shared RatingColors holder, which buttonBackground and selectRating read later. The button uses
 * the current rating: below 3 it opens FeedbackActivity with the rating appended to the email
 * parameters; otherwise it launches the store intent. In five-star-only mode the stars are not
 * clickable and star 5 is selected in code. Back press or a tap outside slides the sheet down
 * before finishing.
 */
package zenvetec.mirror.utils.abConfig.rating

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.zenrolio.foundation.android.userinteraction.databinding.ActivityRatingBinding
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import zenvetec.mobile.magnifier.R
import rating.RootLayoutListener as FireworksLayoutListener
import rating.screen.ui.helpers.internal.RatingColors
import rating.screen.ui.helpers.internal.StarFillRunnable

class RatingScreenAb : AppCompatActivity(R.layout.activity_rating_ab) {

    /**
     * -1 means no star has been chosen yet; being below 3, it sends a button click to the feedback
     * branch and gives buttonBackground the negative colors.
     */
    private var rating = -1
    /**
     * Holds the fireworks coroutine, so another five-star selection while it is still active does
     * not start a second one.
     */
    private var job: Job? = null

    /**
     * Read on first access, which is setTheme in onCreate; a missing "KEY_CONFIG" extra throws
     * there through the non-null assertion.
     */
    private val config: RatingConfigAb by lazy {
        intent.getParcelableExtra<RatingConfigAb>("KEY_CONFIG")!!
    }


    private data class FaceState(@DrawableRes val faceRes: Int, @StringRes val faceTextRes: Int)

    /**
     * Keys are exactly 1 to 5, and getValue throws for any other key. With showLoyalRatingTitles,
     * ratings 3 to 5 take their captions from other string resources, and rating 5 reuses the
     * caption that rating 4 has in the other map.
     */
    private val faceStates: Map<Int, FaceState> by lazy {
        if (config.showLoyalRatingTitles) {
            mapOf(
                1 to FaceState(R.drawable.rating_face_angry, R.string.rating_1_star),
                2 to FaceState(R.drawable.rating_face_sad, R.string.rating_2_star),
                3 to FaceState(R.drawable.rating_face_confused, R.string.new_rate_not_good),
                4 to FaceState(R.drawable.rating_face_happy, R.string.new_rate_ok),
                5 to FaceState(R.drawable.rating_face_in_love, R.string.rating_4_star),
            )
        } else {
            mapOf(
                1 to FaceState(R.drawable.rating_face_angry, R.string.rating_1_star),
                2 to FaceState(R.drawable.rating_face_sad, R.string.rating_2_star),
                3 to FaceState(R.drawable.rating_face_confused, R.string.rating_3_star),
                4 to FaceState(R.drawable.rating_face_happy, R.string.rating_4_star),
                5 to FaceState(R.drawable.rating_face_in_love, R.string.rating_5_star),
            )
        }
    }

    /**
     * Binds the first child of the content view, which the constructor layout puts there during
     * super.onCreate, so it must not be read before that call. NONE skips locking, which limits
     * access to the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRatingBinding.bind(androidx.core.app.ActivityCompat.requireViewById<android.view.ViewGroup>(this, android.R.id.content).getChildAt(0)) }

    /**
     * Ratings under 3, including the initial -1, get the negative colors. It depends on
     * RatingColors having been filled in onCreate.
     */
    internal val buttonBackground: ColorStateList
        get() = if (rating < 3) RatingColors.buttonNegativeBackground else RatingColors.buttonPositiveBackground

    /**
     * A new list on each access. The star1..star5 order makes index + 1 equal the rating.
     */
    private val starViews
        get() = with(binding) {
            listOf(star1, star2, star3, star4, star5)
        }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Only API 26 skips the sensor-portrait lock; every other version requests it.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // The style is applied before super.onCreate so that the inflated layout and the attribute
        // lookups below resolve against config.styleResId.
        setTheme(config.styleResId)
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Returns the raw data of the resolved attribute; if the attribute does not resolve, the
        // TypedValue keeps its default data of 0.
        fun colorFromTheme(attr: Int): Int {
            val value = TypedValue()
            theme.resolveAttribute(attr, value, true)
            return value.data
        }

        // Disabled state first, then the enabled color
        fun buttonColors(disabled: Int, enabled: Int) = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(disabled, enabled)
        )

        // These shared colors must be set before any selection, including the forced five-star
        // selection at the end of onCreate.
        RatingColors.text = colorFromTheme(R.attr.rating2ColorText)
        val disabledColor = colorFromTheme(R.attr.rating2ColorDisableButton)
        val positiveColor = colorFromTheme(R.attr.rating2ColorPositive)
        val negativeColor = colorFromTheme(R.attr.rating2ColorNegative)
        val accentColor = colorFromTheme(R.attr.rating2ColorAccent)
        val disabledTextColor = colorFromTheme(R.attr.rating2ColorDisableButtonText)
        val positiveTextColor = colorFromTheme(R.attr.rating2ColorPositiveButtonText)
        val negativeTextColor = colorFromTheme(R.attr.rating2ColorNegativeButtonText)
        val accentTextColor = colorFromTheme(R.attr.rating2ColorAccentButtonText)
        // ColorStateList takes the first matching state set, and the empty set matches every
        // state, so buttonColors lists the disabled entry first to keep it reachable.
        RatingColors.buttonPositiveBackground = buttonColors(disabledColor, positiveColor)
        RatingColors.buttonNegativeBackground = buttonColors(disabledColor, negativeColor)
        RatingColors.buttonAccentBackground = buttonColors(disabledColor, accentColor)
        RatingColors.buttonPositiveText = buttonColors(disabledTextColor, positiveTextColor)
        RatingColors.buttonNegativeText = buttonColors(disabledTextColor, negativeTextColor)
        RatingColors.buttonAccentText = buttonColors(disabledTextColor, accentTextColor)

        binding.touchOutside.setOnClickListener {
            animateOut()
        }

        // In five-star-only mode the stars get no listener, so the rating is set only by the call
        // at the end of onCreate.
        if (!config.fiveStarOnly) {
            starViews.forEach { star -> star.setOnClickListener(::selectRating) }
        }

        binding.background.apply {
            // Only the top corners are rounded, with 30 dp converted through the system density;
            // for example, density 2.75 gives a radius of 82.5 px.
            val shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CornerFamily.ROUNDED, Resources.getSystem().displayMetrics.density * 30f)
                .setTopRightCorner(CornerFamily.ROUNDED, Resources.getSystem().displayMetrics.density * 30f)
                .build()

            val background = MaterialShapeDrawable(shapeAppearanceModel)
            background.fillColor = ColorStateList.valueOf(colorFromTheme(R.attr.rating2Background))
            setBackground(background)
        }

        // Size the fireworks relative to the fifth star
        binding.star5.doOnLayout { star ->
            binding.fireworks.updateLayoutParams {
                // For example, a 40 px star gives a 100 px fireworks view; toInt truncates any
                // fraction.
                height = (star.height * STAR_ANIMATION_SIZE_MULTIPLIER).toInt()
                width = (star.width * STAR_ANIMATION_SIZE_MULTIPLIER).toInt()
            }
        }

        binding.button.setOnClickListener {
            if (rating < 3) {
                sendFeedback()
            } else {
                // The screen closes even if opening the store throws. A missing store app is
                // ignored; other exceptions still propagate.
                try {
                    startActivity(config.storeIntent)
                } catch (e: ActivityNotFoundException) {
                } finally {
                    finish()
                }
            }
        }

        val root = binding.root
        root.viewTreeObserver.addOnGlobalLayoutListener(
            FireworksLayoutListener(root, this)
        )

        // This runs last so that the colors, listeners and layout listener are all in place before
        // selectRating reads them.
        if (config.fiveStarOnly) {
            selectRating(binding.star5)
        }
    }

    /**
     * Replaces the default immediate finish so the sheet slides out first.
     */
    override fun onBackPressed() {
        animateOut()
    }

    private fun animateOut() {
        // Moves the root down by the sheet's height; finish runs only in the end listener, after
        // the spring settles.
        val yTranslation = binding.background.height.toFloat()
        SpringAnimation(binding.root, SpringAnimation.TRANSLATION_Y).addEndListener { _, _, _, _ ->
            finish()
        }.animateToFinalPosition(yTranslation)
    }

    private fun selectRating(view: View) {
        // The view must be one of the five stars; anything else gives rating 0, which has no
        // faceStates entry. Tapping the selected star again returns early, so nothing replays.
        val newRating = starViews.indexOf(view) + 1
        if (rating == newRating) return
        rating = newRating

        // The current constraints are cloned and edited here, and they are applied only after
        // beginDelayedTransition, so the change animates.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)

        with(constraintSet) {
            setVisibility(R.id.intro_star, View.GONE)
            setVisibility(R.id.rate_text, View.INVISIBLE)
            setVisibility(R.id.face_text, View.VISIBLE)
            setVisibility(R.id.face_image, View.VISIBLE)
        }

        // For example, rating 3 posts fill runnables to stars 1 to 3, and takeLast(2) clears stars
        // 4 and 5.
        starViews.take(rating).forEach { star ->
            star.post(StarFillRunnable(star, this))
        }

        starViews.takeLast(starViews.size - rating).forEach { star ->
            star.clearColorFilter()
        }

        // Fireworks start only for a tapped five, never in the forced five-star mode, and not
        // while an earlier run is active.
        if (rating == 5 && !config.fiveStarOnly && (job?.isActive != true)) {
            job = lifecycleScope.launch { startFireworks(this@RatingScreenAb) }
        }

        val faceRes = faceStates.getValue(rating).faceRes
        binding.faceImage.setImageResource(faceRes)

        if (config.fiveStarOnly) {
            // Color the annotated part of the title with the accent color
            val title = SpannableString(getText(R.string.feedback_we_love_you_too))
            val annotations = title.getSpans(0, title.length, Annotation::class.java)
            // The copy keeps the title's spans, so offsets taken from title are valid in
            // coloredTitle. Only annotations with key "color" and value "colorAccent" are colored.
            val coloredTitle = SpannableString(title)
            for (annotation in annotations) {
                if (annotation.key == "color" && annotation.value == "colorAccent") {
                    val value = TypedValue()
                    theme.resolveAttribute(R.attr.colorAccent, value, true)
                    val color = value.data
                    coloredTitle.setSpan(
                        ForegroundColorSpan(color),
                        title.getSpanStart(annotation),
                        title.getSpanEnd(annotation),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.faceText.text = TextUtils.concat(
                coloredTitle,
                "\n",
                getString(R.string.rating_give_five_stars)
            )
        } else {
            val faceTextRes = faceStates.getValue(rating).faceTextRes
            binding.faceText.setText(faceTextRes)
        }

        // Ratings 1 and 2 use defaultColor of the negative background, which is its enabled color
        // because that entry has the empty state set. Ratings 3 to 5 use the theme text color.
        val colorForRating = if (rating == 1 || rating == 2) {
            buttonBackground.defaultColor
        } else {
            RatingColors.text
        }
        binding.faceText.setTextColor(colorForRating)


        // Runs in lifecycleScope, so the face animation is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            binding.faceImage.animateFace(this@RatingScreenAb)
        }

        // Overrides the earlier VISIBLE for the face image and pins star1 under the face text,
        // since five-star mode shows only the text.
        if (config.fiveStarOnly) {
            constraintSet.setVisibility(R.id.face_image, View.GONE)
            constraintSet.connect(R.id.star1, ConstraintSet.TOP, R.id.face_text, ConstraintSet.BOTTOM)
        }
        // Must come before applyTo so the constraint change is captured as a transition.
        TransitionManager.beginDelayedTransition(binding.root, com.zenrolio.foundation.android.userinteraction.rating.transition.StateTransition())

        constraintSet.applyTo(binding.root)
    }

    private fun sendFeedback() {
        // A copy with the rating appended as the last string; for example, ["a", "b"] with rating
        // 2 becomes ["a", "b", "2"].
        val emailParams = config.emailParams.toMutableList()
            .apply { add(rating.toString()) }

        val value = TypedValue()
        theme.resolveAttribute(R.attr.rating2EmbeddedFeedbackStyle, value, true)
        // resourceId stays 0 if the theme does not define rating2EmbeddedFeedbackStyle.
        val styleReuId = value.resourceId

        FeedbackConfig.Builder().apply {
            styleResId = styleReuId
            email(this@RatingScreenAb.config.email)
            // The explicit receiver is needed because inside apply the bare name refers to the
            // builder's own rating.
            rating = this@RatingScreenAb.rating
            emailParameters = listOf(*emailParams.toTypedArray())
            purchaseInput = this@RatingScreenAb.config.purchaseInput
        }.build().also { feedbackConfig ->
            FeedbackActivity.start(this, feedbackConfig)
            // Suppresses the switch animation, and finish removes this screen so that back from
            // feedback does not return to it.
            overridePendingTransition(0, 0)
            finish()
        }
    }

    companion object {
        /**
         * Scale of the fireworks view relative to the fifth star's measured size.
         */
        const val STAR_ANIMATION_SIZE_MULTIPLIER = 2.5f
    }
}
