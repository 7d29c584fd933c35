package kycflow

import android.view.View
import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity

/** The KYC parent's start/continue button: opens the step the user is on (StepNavigationObserver launches it). */
class KycNextClick(private val activity: ParentActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.viewModel.updateStep(activity.currentPageState)
    }
}
