/*
 * Moves the main pager to each posted step without animation. A null step is ignored, and the
 * activity's binding must already be set.
 */
package kyc.main

import databinding.ActivityKycMainBinding
import id.co.alrozo.usstock.kyc.ui.main.KycMainActivity

class StepProgressObserver(private val activity: KycMainActivity) : (Int?) -> Unit {

    override fun invoke(step: Int?) {
        step?.let {
            (activity.binding!! as ActivityKycMainBinding).vpMain.setCurrentItem(it, false)
        }
    }
}
