package zenvetec.mirror.view.onboarding

import android.widget.ImageView

import common.setActiveState

import utils.QuickLaunchNotification

import widgets.ViewLookup

import zenvetec.mobile.magnifier.R

private typealias Holder = OnboardingSettingsActivity.OnboardingAdapter.OnboardingViewHolder

/** Onboarding switches: each stores its new state in the holder's settings. */
class OpticItemClickListener(private val holder: Holder) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = holder.settings.storage.setBoolean("opticViewOn", checked)
}

/** Also dims the page's note icon when the sound goes off. */
class SoundItemClickListener(private val holder: Holder) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        holder.settings.storage.setBoolean("soundOn", checked)
        ViewLookup.requireViewById<ImageView>(R.id.note_image_view, holder.itemView).setActiveState(checked, true)
    }
}

class VibrationItemClickListener(private val holder: Holder) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = holder.settings.storage.setBoolean("vibrationOn", checked)
}

class LargeItemClickListener(private val holder: Holder) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = holder.settings.storage.setBoolean("largeViewOn", checked)
}

/** Also shows or cancels the quick-launch notification, as the drawer's switch does. */
class QuickLaunchItemClickListener(private val holder: Holder) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        holder.settings.storage.setBoolean("FLASHLIGHT_NOTIFICATION_ENABLED", checked)
        if (checked) QuickLaunchNotification.show() else QuickLaunchNotification.cancel()
    }
}
