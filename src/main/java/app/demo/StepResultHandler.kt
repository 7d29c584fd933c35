package app.demo

import app.searchnav.SearchNavigator
import app.text.FragmentViewModels
import databinding.ActivityDemoBaseBinding as DemoScreenBinding
import id.co.alrozo.usstock.kyc.ui.demo.DemoBaseActivity

/**
 * Reacts to demo step changes. Steps 0–2 move the pager, and 3 ends the demo. Null or any other
 * value does nothing.
 */
class StepResultHandler(private val activity: DemoBaseActivity) : (Int?) -> Unit {
    override fun invoke(step: Int?) {
        // Step 0 jumps to its page, while steps 1 and 2 scroll to theirs.
        if (step == 0) {
            (activity.binding as DemoScreenBinding).mainViewPager.setCurrentItem(step, false)
        } else if (step == 1) {
            SearchNavigator.navigate(FragmentViewModels.SEARCH)
            (activity.binding as DemoScreenBinding).mainViewPager.setCurrentItem(step, true)
        } else if (step == 2) {
            (activity.binding as DemoScreenBinding).mainViewPager.setCurrentItem(step, true)
        } else if (step == 3) {
            // Step 3 reports RESULT_OK to the caller, then closes the demo.
            activity.setResult(androidx.activity.ComponentActivity.RESULT_OK)
            activity.finish()
        }
    }
}
