package app.kyc.listener

import android.view.View
import androidx.lifecycle.lifecycleScope
import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity
import kotlinx.coroutines.launch
import kyc2.KycSingleton

class KycStepOneClick(private val activity: ParentActivity) : (View) -> Unit {

    /**
     * Handles click events on KYC step one view and navigates to appropriate step.
     *
     * This class checks the user's KYC verification status and navigates to the first
     * step that is not verified yet. It uses lifecycleScope to launch a coroutine
     * for asynchronous tasks.
     *
     * Implements the [Function1] interface to respond to view click events.
     */
    override fun invoke(view: View) {
        activity.lifecycleScope.launch {
            // With no context or no cache, the page stays unchanged.
            val data = activity.context?.let { KycSingleton.getCache(it) }
            data?.let {
                when {
                    // An unverified step one maps to page 0, not 1. Later unverified steps map to
                    // their own number, and all verified maps to 4.
                    !data.isStepOneVerified -> activity.currentPageState = 0
                    !data.isStepTwoVerified -> activity.currentPageState = 2
                    !data.isStepThreeVerified -> activity.currentPageState = 3
                    else -> activity.currentPageState = 4
                }
                // The view model receives the page chosen above.
                activity.viewModel.updateStep(activity.currentPageState)
            }

        }
    }
}
