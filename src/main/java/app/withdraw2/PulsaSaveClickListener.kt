/*
 * Handles the save click on the pulsa account form. It first enforces the account limit, then
 * either creates a new account or updates the existing one, each launched in viewModelScope.
 */
package app.withdraw2

import android.view.View
import androidx.lifecycle.viewModelScope
import app.binding.FormBinding
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity
import kotlinx.coroutines.launch
import withdraw.account.WithdrawAccountStore

class PulsaSaveClickListener(
    private val activity: WithdrawPulsaAccountDetailActivity,
    private val binding: FormBinding
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The limit applies only when the store has account numbers; with 3 pulsa accounts and a
        // limit of 3 the dialog shows and nothing is sent, even when editing.
        if (WithdrawAccountStore.hasAccountNumbers() &&
            WithdrawAccountStore.countPulsaAccounts() >= WithdrawAccountStore.getPulsaAccountNumber()
        ) {
            WithdrawPulsaAccountDetailActivity.showPhoneLimitDialog(activity)
        } else if (activity.accountModel?.withdrawAccountId.isNullOrEmpty()) {
            val viewModel = activity.viewModel
            val address = binding.addressInput.text.toString().trim()
            val amount = binding.amountInput.text.toString().trim()
            // viewModelScope cancels this work if the view model is cleared.
            viewModel.viewModelScope.launch {
                CreateWithdrawAccountCoroutine.run(
                    viewModel,
                    amount,
                    "pulsa",
                    address
                )
            }
        } else {
            activity.accountModel?.withdrawAccountId?.let {
                val viewModel = activity.viewModel
                val address = binding.addressInput.text.toString().trim()
                val amount = binding.amountInput.text.toString().trim()
                viewModel.viewModelScope.launch {
                    UpdateWithdrawAccountCoroutine.run(viewModel, it, amount, "pulsa", address)
                }
            }
        }
    }
}
