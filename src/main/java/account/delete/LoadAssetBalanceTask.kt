/*
 * Reads the cached asset summary from preferences and posts it to the view model's result LiveData
 * as Success, or as Failure with the exception's message if the read throws.
 */
package account.delete

import android.content.Context
import app.api4.ApiResult
import database2.PrefsHelper
import app.status.model.AssetSummary

class LoadAssetBalanceTask(
    private val context: Context,
    private val viewModel: DeleteAccountViewModel
) {
    fun run() {
        try {
            val prefs = PrefsHelper.PrefsReader()
            val result = prefs.readObject(context, AssetSummary::class.java, "SHARED_PREF_KEY_FINANCE_BALANCE", "cache_data")
            @Suppress("UNCHECKED_CAST")
            viewModel.mutableResult.postValue(ApiResult.Success(result as AssetSummary?) as ApiResult<AssetSummary>)
        } catch (e: Exception) {
            viewModel.mutableResult.postValue(ApiResult.Failure(e.message))
        }
    }
}
