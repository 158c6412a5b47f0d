/*
 * Shows a congratulations screen set up by a CongratulationsConfig passed in the launching Intent,
 * and returns RESULT_OK to the caller whenever it closes. start puts the config into the Intent,
 * and onCreate reads it back through the lazy config property. onCreate applies the config's night
 * mode and theme before super.onCreate, then plays feedback and fills in the bound views. Every
 * way of closing the screen (tapping the background, the close button or the main button) goes
 * through the overridden finish, so the result and the fade transition are set in one place.
 */
package com.zenrolio.foundation.android.userinteraction.congratulations

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.NightMode
import androidx.core.view.isGone
import androidx.core.view.isVisible
import android.app.Activity
import android.content.Intent
import base.BaseActivity
import com.zenrolio.foundation.android.userinteraction.congratulations.databinding.ActivityCongratulationsBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import extensions.resolveColorStateList
import extensions.resolveDimension
import feedback.FeedbackControl
import zenvetec.mobile.magnifier.R

/**
 * An activity which shows the congratulations UI.
 * It finishes with the [android.app.Activity.RESULT_OK] result.
 */
class CongratulationsActivity : BaseActivity(R.layout.activity_congratulations) {

    /**
     * Recomputed on each read from config, so it needs the launching Intent to carry the config.
     */
    @NightMode
    private val requestedNightMode: Int
        get() = if (config.isDarkTheme) MODE_NIGHT_YES else MODE_NIGHT_NO

    /**
     * Binds to the first child of the content frame, so it must not be read before the layout is
     * in place; onCreate first uses it after super.onCreate, and NONE mode means it is only read
     * on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCongratulationsBinding.bind(findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0))
    }
    /**
     * Throws IllegalArgumentException when the extra is missing, for example if the activity was
     * launched without start; the first read happens through requestedNightMode in onCreate.
     */
    private val config by lazy { requireNotNull(intent.extras?.getParcelable<CongratulationsConfig>(CONFIG_EXT)) }
    private val helper = FeedbackControl()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are applied before super.onCreate so that the views created during
        // it pick them up.
        delegate.localNightMode = requestedNightMode
        setTheme(config.styleResId)

        super.onCreate(savedInstanceState)

        // Runs again whenever the activity is recreated, because onCreate runs again.
        helper.play(config.isVibrationEnabled, config.isSoundEnabled)

        with(binding) {
            root.setOnClickListener { finish() }

            closeButton.setOnClickListener { finish() }
            closeButton.isVisible = config.isCloseButtonEnabled

            title.setText(config.titleResId)

            // With no features the description text is shown; otherwise the description is hidden
            // and the features list takes its place.
            if (config.featuresList.isEmpty()) {
                description.setText(config.descriptionResId)
            } else {
                description.isGone = true
                features.isVisible = true
                features.adapter = CongratulationsFeaturesAdapter(config.featuresList)
            }

            button.text = resources.getText(config.buttonTextResId)
            button.setOnClickListener { finish() }

            // The corner radius comes from a theme attribute and the fill comes from colorSurface,
            // so the card follows the theme set above.
            container.background = MaterialShapeDrawable(
                ShapeAppearanceModel().withCornerSize(
                    AbsoluteCornerSize(resolveDimension(R.attr.congratulationsBackgroundCornerSize))
                )
            ).apply { fillColor = resolveColorStateList(R.attr.colorSurface) }

            if (config.isConfettiEnabled) {
                // Bursts 100 confetti pieces 100 ms after onCreate, posted on the root view.
                root.postDelayed({ konfetti.build().burst(CONFETTI_COUNT) }, CONFETTI_START_DELAY)
            }
        }
    }

    override fun finish() {
        // Set before super.finish so the caller receives RESULT_OK on every close path.
        setResult(RESULT_OK)
        super.finish()
        // Replaces the default exit animation with a cross-fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {

        private const val CONFIG_EXT = "CONFIG_EXT"
        private const val CONFETTI_START_DELAY = 100L
        private const val CONFETTI_COUNT = 100

        /** Opens the congratulations screen for [config], for the caller's result. */
        @JvmStatic
        fun start(activity: Activity, config: CongratulationsConfig) {
            // Uses request code 0, so the caller's onActivityResult sees requestCode 0 with
            // RESULT_OK.
            activity.startActivityForResult(Intent(activity, CongratulationsActivity::class.java).putExtra(CONFIG_EXT, config), 0)
        }
    }
}
