/*
 * Loads the deposit method groups. The view model extension launches a coroutine that marks
 * confirmResult as loading, then hands a callback to the repository's onItemOpened. An error posts
 * Failure. A response posts Success and, when it has a method list, stores the raw groups in
 * methodGroups for the bank filters and posts a picker list of the groups to methodItems.
 */
package app.deposit2

import androidx.lifecycle.viewModelScope
import app.api4.ApiResponse
import app.api4.ApiResult
import api.GeneralModel
import kotlinx.coroutines.launch
import app.dca.model.DepositMethodListConfirmResponse
import plugin.LegacyPluginBase

internal fun DepositConfirmationNoInvoiceViewModel.getMethodListConfirm() {
    val viewModel = this

    viewModelScope.launch {
        repositoryGetMethodListConfirm(viewModel)
    }
}



private fun repositoryGetMethodListConfirm(
    viewModel: DepositConfirmationNoInvoiceViewModel
) {
    viewModel.confirmResult.postValue(ApiResult.Empty())
    viewModel.repository.onItemOpened(object : LegacyPluginBase<DepositMethodListConfirmResponse>() {
        override fun onError(errorMessage: String) {
            viewModel.confirmResult.postValue(ApiResult.Failure(errorMessage))
        }

        override fun onEventReady(event: ApiResponse<DepositMethodListConfirmResponse>) {
            viewModel.confirmResult.postValue(ApiResult.Success(event.data))

            event.data.depositMethodList?.let { groups ->
                viewModel.methodGroups.value = groups
                viewModel.methodItems.postValue(null)
                // Null groups are skipped but still take up an index
                val mappedItems = groups.mapIndexedNotNull { index, item ->
                    item?.let {
                        // For groups [A, null, C] the ids are 0 and 2, so an id here is a position
                        // in methodGroups, not in methodItems.
                        GeneralModel(
                            id = index.toString(),
                            moduleKey = it.depositMethodKey,
                            name = it.depositMethodName,
                        )
                    }
                }
                viewModel.methodItems.postValue(mappedItems)
            }
        }
    })
}
