package com.zenrolio.foundation.android.userinteraction.congratulations

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.appcompat.app.AppCompatDelegate.NightMode
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zenrolio.foundation.android.BaseActivity
import com.zenrolio.foundation.android.userinteraction.congratulations.databinding.ActivityCongratulationsBinding
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import congratulations.FeaturesAdapter
import extensions.resolveColorStateList
import extensions.resolveDimension
import extensions.viewBinding
import feedback.FeedbackPlayer
import zenvetec.mobile.magnifier.R

/**
 * An activity which shows the congratulations UI.
 * It finishes with the [android.app.Activity.RESULT_OK] result.
 */
class CongratulationsActivity : BaseActivity(R.layout.activity_congratulations) {

    @NightMode
    private val requestedNightMode: Int
        get() = if (config.darkTheme) MODE_NIGHT_YES else MODE_NIGHT_NO

    private val binding by viewBinding(ActivityCongratulationsBinding::bind)
    /**
     * Throws IllegalArgumentException on first access if the intent has no extras or no config
     * under CONFIG_EXT. This activity cannot start without one.
     */
    private val config by lazy { requireNotNull(intent.extras?.getParcelable<CongratulationsConfig>(CONFIG_EXT)) }
    private val helper = FeedbackPlayer()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Night mode and theme are applied before super.onCreate so the layout inflates with them.
        // Reading config here also resolves the lazy config early.
        delegate.localNightMode = requestedNightMode
        setTheme(config.styleResId)

        super.onCreate(savedInstanceState)

        helper.play(config.vibrationEnabled, config.soundEnabled)

        with(binding) {
            // Tapping the background, the close button or the main button all go through the
            // finish override, so each returns RESULT_OK.
            root.setOnClickListener { finish() }

            closeButton.setOnClickListener { finish() }
            closeButton.isVisible = config.closeButtonEnabled

            title.setText(config.titleResId)

            // An empty features list shows the plain description. Otherwise the features list
            // replaces the description.
            if (config.featuresList.isEmpty()) {
                description.setText(config.descriptionResId)
            } else {
                description.isGone = true
                features.isVisible = true
                features.adapter = FeaturesAdapter(config.featuresList)
            }

            button.text = resources.getText(config.buttonTextResId)
            button.setOnClickListener { finish() }

            container.background = MaterialShapeDrawable(
                ShapeAppearanceModel().withCornerSize(
                    AbsoluteCornerSize(resolveDimension(R.attr.congratulationsBackgroundCornerSize))
                )
            ).apply { fillColor = resolveColorStateList(R.attr.colorSurface) }

            if (config.confettiEnabled) {
                // Confetti starts 100 ms after being posted to the root view.
                root.postDelayed({ confettiView.start() }, CONFETTI_START_DELAY)
            }
        }
    }

    override fun finish() {
        // The result must be set before super.finish so it is delivered to the caller.
        setResult(RESULT_OK)
        super.finish()
        // Called after super.finish so the fade replaces the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    private companion object {

        const val CONFIG_EXT = "CONFIG_EXT"
        const val CONFETTI_START_DELAY = 100L
    }
}
