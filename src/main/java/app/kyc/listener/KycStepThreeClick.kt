package app.kyc.listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity
import kotlinx.coroutines.launch
import kyc2.KycSingleton

class KycStepThreeClick(private val activity: ParentActivity) : (View) -> Unit {

    /**
     * Handles click events on step three of the KYC process in the UI.
     *
     * This class implements a listener to handle click events and updates the current
     * page state and view model step if the user has completed the previous steps.
     * It checks the verification status of KYC step one and two before proceeding.
     */
    override fun invoke(view: View) {
        activity.lifecycleScope.launch {
            val data = activity.context?.let { KycSingleton.getCache(it) }
            // With no cache, nothing changes here.
            data?.let {
                // Both earlier steps must be verified before page 3.
                if (!data.isStepOneVerified) return@launch
                if (!data.isStepTwoVerified) return@launch
                activity.currentPageState = 3
                // The page state is set to 3 even when the view model step is not advanced.
                if (
                    activity.viewModel.stepTwoSelected.value == true ||
                    activity.viewModel.stepThreeSelected.value == true
                ) {
                    activity.viewModel.updateStep(3)
                }
            }
        }
    }
}
