/*
 * Verification callback for the unstake request; only cancellation does any work here.
 */
package app.earn.unstake

import account.unlock.VerificationListener
import id.co.alrozo.feature.earn.ui.unstaking.UnstakingActivity

internal class UnstakingActionListener(private val activity: UnstakingActivity) :
    VerificationListener {
    override fun onCancel() {
        // Shows an error through the use case only when checkIdValue is set.
        activity.checkIdValue?.let {
            activity.viewModel.useCase.showError(it)
        }
        activity.trackEvent(
            activity.stakeItems?.firstOrNull()?.value?.split(" ")?.get(0) ?: "0.0",
            activity.assetValue ?: "",
            "ma_unstake_request"
        )
    }

    override fun onSuccess() {
    }

    override fun onFailure(message: String) {
    }
}
