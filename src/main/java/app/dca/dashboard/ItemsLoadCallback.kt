/*
 * Handles the active DCA list. It records the item count and posts the list sorted by coin name
 * and then by next transaction value, so the server's order is not kept. Errors post Failure.
 */
package app.dca.dashboard

import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.ActiveDcaListResponse
import plugin.LegacyPluginBase

class ItemsLoadCallback(
    private val viewModel: DcaDashboardViewModel
) : LegacyPluginBase<ActiveDcaListResponse>() {

    override fun onEventReady(response: ApiResponse<ActiveDcaListResponse>) {
        val items = response.data.activeDca
        viewModel.itemCount = items?.size ?: 0
        // compareBy orders null keys before non-null ones, so within one coin name, items whose
        // nextTransaction does not parse come first.
        val sorted = items?.sortedWith(compareBy(TitleExtractor, ItemValueMapper))
        viewModel.itemsData.postValue(
            ApiResult.Success(response.data.withActiveDca(sorted))
        )
    }

    override fun onError(message: String?) {
        viewModel.itemsData.postValue(ApiResult.Failure(message))
    }
}
