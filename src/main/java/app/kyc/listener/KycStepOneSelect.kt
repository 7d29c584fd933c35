package app.kyc.listener

import android.view.View
import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity

class KycStepOneSelect(private val activity: ParentActivity) : (View) -> Unit {

    /**
     * Selects KYC step one when the view is clicked.
     */
    override fun invoke(view: View) {
        // Selects page 1 directly, with no verification check.
        activity.currentPageState = 1
        activity.viewModel.updateStep(1)
    }
}
