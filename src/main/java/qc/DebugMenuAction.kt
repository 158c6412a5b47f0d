package qc

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.zenrolio.foundation.android.userinteraction.congratulations.CongratulationsActivity
import unnamed.OnPreferenceActionListener
import unnamed.congratulationsConfig
import zenvetec.mobile.magnifier.R

/**
 * The app's debug menu actions, chosen by kind: 6 and 7 show the toasts the app shows when speech
 * or an image upload fails, 8 and 9 open the get-more-scans and congratulations screens.
 */
class DebugMenuAction(private val kind: Int) : OnPreferenceActionListener {
    override fun onPreferenceClick(activity: FragmentActivity, preference: Preference) {
        when (kind) {
            6 -> Toast.makeText(activity, R.string.text_to_speech_not_available, Toast.LENGTH_SHORT).show()
            7 -> Toast.makeText(activity, R.string.image_cannot_be_uploaded, Toast.LENGTH_SHORT).show()
            8 -> zenvetec.mirror.view.dialog.GetMoreScansActivity.start(activity)
            else -> CongratulationsActivity.start(activity, congratulationsConfig())
        }
    }
}
