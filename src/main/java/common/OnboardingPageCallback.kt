package common

import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import config.OnboardingPages

import views.ActivityViews

import zenvetec.mirror.view.onboarding.OnboardingSettingsActivity
import zenvetec.mobile.magnifier.R

/** Keeps the activity's currentPage in step with the pager; Next reads "Start" on the last page. */
class OnboardingPageCallback(private val activity: OnboardingSettingsActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.currentPage = position
        val last = position == OnboardingPages.layouts.size - 1
        ActivityViews.requireViewById<TextView>(activity, R.id.next_text_view)
            .setText(if (last) R.string.start else R.string.next)
    }
}
