package app.demo

import app.searchnav.SearchNavigator
import app.text.FragmentViewModels
import app.ui.demobinding.DemoScreenBinding
import id.co.alrozo.usstock.kyc.ui.demo.DemoBaseActivity

/**
 * Reacts to demo step changes. Steps 0–2 move the stepper, and 3 ends the demo. Null or any other
 * value does nothing.
 */
class StepResultHandler(private val activity: DemoBaseActivity) : (Int?) -> Unit {
    override fun invoke(step: Int?) {
        // Step 0 passes false to onStep, while steps 1 and 2 pass true.
        if (step == 0) {
            (activity.binding as DemoScreenBinding).stepper.onStep(step, false)
        } else if (step == 1) {
            SearchNavigator.navigate(FragmentViewModels.SEARCH)
            (activity.binding as DemoScreenBinding).stepper.onStep(step, true)
        } else if (step == 2) {
            (activity.binding as DemoScreenBinding).stepper.onStep(step, true)
        } else if (step == 3) {
            // Step 3 reports RESULT_OK to the caller, then closes the demo.
            activity.setResult(androidx.activity.ComponentActivity.RESULT_OK)
            activity.finish()
        }
    }
}
