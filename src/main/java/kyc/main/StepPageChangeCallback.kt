/*
 * Updates the KYC screen's header each time the pager selects a page: the step title, three
 * progress bars, the back arrow and the app bar. The bars fill from left to right, so page n (1 to
 * 3) colours the first n bars blue and the rest gray, and page 0 leaves all of them gray. Page 0
 * hides the back arrow and page 4 hides the app bar.
 */
package kyc.main

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import databinding.ActivityKycMainBinding
import id.co.alrozo.R
import id.co.alrozo.usstock.kyc.ui.main.KycMainActivity
import util.resolveThemeColor

class StepPageChangeCallback(
    private val activity: KycMainActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(index: Int) {
        // resolve the theme colour attributes through the activity's context
        val colorBlue = activity.resolveThemeColor(R.attr.design_system_strong_blue)
        val colorGray = activity.resolveThemeColor(R.attr.design_system_light_grayish_blue)

        // The non-null assertion throws if the binding isn't set when a page is selected, and the
        // cast requires the KYC main layout binding.
        val binding = activity.binding!! as ActivityKycMainBinding
        with(binding) {
            // The step string is formatted with the raw zero-based index, so the first page passes
            // 0.
            tvTitle.text = activity.getString(id.co.alrozo.usstock_kyc.R.string.steps, index)
            // Only pages 0 to 3 recolour the bars; page 4 or higher matches no branch and keeps
            // the colours set for the last page handled.
            when (index) {
                0 -> {
                    viewProgress1.setBackgroundColor(colorGray)
                    viewProgress2.setBackgroundColor(colorGray)
                    viewProgress3.setBackgroundColor(colorGray)
                }
                1 -> {
                    viewProgress1.setBackgroundColor(colorBlue)
                    viewProgress2.setBackgroundColor(colorGray)
                    viewProgress3.setBackgroundColor(colorGray)
                }
                2 -> {
                    viewProgress1.setBackgroundColor(colorBlue)
                    viewProgress2.setBackgroundColor(colorBlue)
                    viewProgress3.setBackgroundColor(colorGray)
                }
                3 -> {
                    viewProgress1.setBackgroundColor(colorBlue)
                    viewProgress2.setBackgroundColor(colorBlue)
                    viewProgress3.setBackgroundColor(colorBlue)
                }
            }

            when (index) {
                0 -> {
                    // INVISIBLE keeps the arrow's layout space, unlike GONE.
                    ivArrowBack.visibility = View.INVISIBLE
                }
                else -> {
                    app.util.SharedHelpers.showView(ivArrowBack)
                }
            }

            when (index) {
                // page 4 hides the toolbar
                4 -> {
                    appBar.visibility = View.INVISIBLE
                }
                else -> {
                    // Every other page, including 0, shows the app bar again, so leaving page 4
                    // restores it.
                    app.util.SharedHelpers.showView(appBar)
                }
            }
        }
    }
}
