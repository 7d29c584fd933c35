/*
 * Runs when the delete button is pressed. It posts a loading state to the list view model and
 * sends the account's id through its repository. Then it posts a failure carrying the error or a
 * success carrying the reply's data.
 */
package gs

import androidx.lifecycle.viewModelScope
import app.api4.ApiResponse
import app.listeners.ValueListener
import app.main2.ViewModelResult
import id.co.alrozo.feature.fund.wd.idr.data.dto.WithdrawAccountModel
import id.co.alrozo.feature.fund.wd.idr.ui.account.manage_list.ManageWithdrawAccountListActivity
import kotlinx.coroutines.launch
import plugin.LegacyPluginBase

/**
 * Deletes the chosen withdraw account and remembers it as the selected one.
 */
class SelectAccountConsumer(
    private val activity: ManageWithdrawAccountListActivity,
    private val model: WithdrawAccountModel
) : ValueListener {
    override fun onValue(input: Any?) {
        val viewModel: WithdrawAccountListViewModel = activity.viewModel
        val accountId = model.withdrawAccountId
        viewModel.viewModelScope.launch {
            // postValue, unlike assigning value, may be called from any thread.
            viewModel.mutableState.postValue(ViewModelResult(isLoading = true))
            viewModel.repository.onTransferEvent(object : LegacyPluginBase<Unit>() {
                override fun onError(error: String) {
                    viewModel.mutableState.postValue(ViewModelResult(null, error, false, false))
                }
                override fun onEventReady(data: ApiResponse<Unit>) {
                    viewModel.mutableState.postValue(ViewModelResult(data.data, null, true, false))
                }
            }, accountId)
        }
        // The state handler removes and compares selectedAccount, so this account must be in it
        // when the deletion result is observed.
        activity.selectedAccount = model
    }
}
