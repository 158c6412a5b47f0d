package common

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import config.OnboardingPages

import views.ActivityViews

import zenvetec.mirror.view.onboarding.OnboardingSettingsActivity
import zenvetec.mobile.magnifier.R

/**
 * Onboarding buttons: [button] 0 is Skip, which leaves at once; 1 is Next, which shows the next
 * page and leaves from the last one. Leaving is the activity's finish(), which opens the next
 * screen.
 */
class OnboardingClickListener(
    private val activity: OnboardingSettingsActivity,
    private val button: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (button == 0 || activity.currentPage >= OnboardingPages.layouts.size - 1) {
            activity.finish()
        } else {
            ActivityViews.requireViewById<ViewPager2>(activity, R.id.view_pager).currentItem =
                activity.currentPage + 1
        }
    }
}
