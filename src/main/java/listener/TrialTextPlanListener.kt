package listener

import android.view.View
import android.widget.TextView
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import zenvetec.mobile.magnifier.R

/**
 * TrialText's answer to a chosen plan (the lost listener, written from TrialText): the plan's free
 * trial days, or nothing for a plan without a trial.
 */
class TrialTextPlanListener(private val text: TextView) : (ProductOffering) -> Unit {
    override fun invoke(offering: ProductOffering) {
        text.visibility = if (offering.trialDays > 0) View.VISIBLE else View.INVISIBLE
        text.text = text.context.getString(R.string.subscription_trial, offering.trialDays)
    }
}
