package app.kyc.listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity
import kotlinx.coroutines.launch
import kyc2.KycSingleton

class KycStepTwoClick(private val activity: ParentActivity) : (View) -> Unit {

    /**
     * Handles click events on KYC step two in the user interface.
     *
     * This class is responsible for updating the current page state and the view model's step
     * when the user interacts with the KYC step two UI element. It verifies if KYC step one
     * is completed before proceeding, and updates the page and view model accordingly.
     */
    override fun invoke(view: View) {
        activity.lifecycleScope.launch {
            val data = activity.context?.let { KycSingleton.getCache(it) }
            // With no context or cache, the step-one check is skipped and the page still moves to
            // 2.
            data?.let {
                if (!data.isStepOneVerified) return@launch
            }
            activity.currentPageState = 2
            // The page state changes even when the view model step is not advanced.
            if (
                activity.viewModel.stepOneSelected.value == true ||
                activity.viewModel.stepTwoSelected.value == true
            ) {
                activity.viewModel.updateStep(2)
            }
        }
    }
}
