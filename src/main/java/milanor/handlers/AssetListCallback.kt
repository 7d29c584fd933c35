/*
 * Turns the asset list request outcome into ApiResult values on the view model's assetListState:
 * either error override yields Failure, carrying the message when one is given, and a response
 * yields Success with its data.
 */
package milanor.handlers

import android.content.Context
import app.api4.ApiResponse
import app.api4.ApiResult
import app.wallet.HistoryTransaction
import plugin.LegacyPluginBase

class AssetListCallback(private val viewModel: CoinAssetDetailViewModel) :
    LegacyPluginBase<List<HistoryTransaction>>() {

    override fun onError(msg: String?) {
        viewModel.assetListState.value = ApiResult.Failure(msg)
    }

    override fun onEventReady(data: ApiResponse<List<HistoryTransaction>>) {
        viewModel.assetListState.value = ApiResult.Success(data.data)
    }

    override fun onError(context: Context) {
        viewModel.assetListState.value = ApiResult.Failure(null)
    }
}
