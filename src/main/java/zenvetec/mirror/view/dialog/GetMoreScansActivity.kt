package zenvetec.mirror.view.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionActivity
import unnamed.AppContextProvider
import unnamed.SubscriptionConfigs
import unnamed.ThemeProvider
import zenvetec.mobile.magnifier.R

/**
 * Shown instead of the text preview once the free scans are used up (TextPreviewLauncher) and from
 * the debug menu: the upgrade opens the paywall for the text placement; close leaves.
 */
class GetMoreScansActivity : AppCompatActivity(R.layout.activity_get_more_scans) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(R.id.button_get_more_scans)!!.setOnClickListener {
            SubscriptionActivity.Starter.start(
                this,
                SubscriptionConfigs.createSubscriptionConfig(this, "text", ThemeProvider.get(), AppContextProvider.get()),
            )
            finish()
        }
        findViewById<View>(R.id.button_close)!!.setOnClickListener { finish() }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, GetMoreScansActivity::class.java))
        }
    }
}
