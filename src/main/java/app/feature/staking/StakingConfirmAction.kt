/*
 * Submits the staking request when the user confirms it in the dialog.
 */
package app.feature.staking

import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity
import app.listeners.ValueListener

class StakingConfirmAction(private val activity: StakingTransactionActivity) : ValueListener {
    override fun onValue(data: Any?) {
        // Logs the request event and then submits the asset and the entered amount; both viewModel
        // and binding must be non-null.
        activity.sendEvent("", "ma_stake_request")
        activity.viewModel.value!!.useCase.submit(activity.asset.value.toString(),activity.binding!!.amountInput.text.toString())
    }
}
