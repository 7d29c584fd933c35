/*
 * Handles one page of inactive DCA items. A non-empty page is posted as Success and appended to
 * loadedItems. An empty page after the first sets hasReachedEnd and posts nothing, and an empty
 * first page is posted as Success.
 */
package app.dca.dashboard

import app.api4.ApiResponse
import app.api4.ApiResult
import app.dca.model.InactiveDcaListResponse
import plugin.LegacyPluginBase

class PagedItemsCallback(
    private val viewModel: DcaDashboardViewModel
) : LegacyPluginBase<InactiveDcaListResponse>() {

    override fun onEventReady(response: ApiResponse<InactiveDcaListResponse>) {
        val items = response.data.inactiveDca
        // A null list matches none of the three checks, so nothing is posted or changed.
        if (!items.isNullOrEmpty()) {
            viewModel.pagedData.postValue(ApiResult.Success(response.data))
            response.data.inactiveDca?.toList()?.let {
                viewModel.loadedItems.addAll(it)
            }
        }
        if (viewModel.pageOffset > 0 && response.data.inactiveDca?.isEmpty() == true) {
            viewModel.hasReachedEnd = true
            return
        }
        if (viewModel.pageOffset == 0 && response.data.inactiveDca?.isEmpty() == true) {
            viewModel.pagedData.postValue(ApiResult.Success(response.data))
        }
    }

    override fun onError(message: String?) {
        viewModel.pagedData.postValue(ApiResult.Failure(message))
    }
}
