package app.onboarding.tabs

import androidx.viewpager2.widget.ViewPager2
import id.co.alrozo.feature.account.ui.on_boarding.OnBoardingIndodaxActivity

/**
 * Page change listener for the ViewPager2 component in the onboarding screen.
 *
 * @param activity The base activity instance.
 */
class PageChangeListener(
    private val activity: OnBoardingIndodaxActivity
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Called when a new page is selected.
     *
     * @param position The index of the newly selected page.
     */
    override fun onPageSelected(position: Int) {
        // Update the current page index in the activity.
        activity.pageIndex = position + 1
    }
}
