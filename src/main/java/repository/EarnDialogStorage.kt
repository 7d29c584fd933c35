/*
 * Loads the asset summary and reads a stored flag. refresh posts Empty to the LiveData that
 * allocations returns, then Success or Failure from loadProfile.
 */
package repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.earn.asset.AssetSummary
import app.earn.remote.EarnRemoteDataSource
import database2.PrefsHelper
import plugin.LegacyPluginBase
import viewstate.PortfolioStateHolder

class EarnDialogStorage(
    private val context: Context,
    private val dataSource: EarnRemoteDataSource
) : PortfolioStateHolder {
    /**
     * Kept private so only refresh's callbacks write it; allocations hands out this same instance.
     */
    private val resultLiveData = MutableLiveData<ApiResult<AssetSummary>>()

    override val allocations: MutableLiveData<ApiResult<AssetSummary>>
        get() = resultLiveData

    /**
     * True unless the stored value parses as "true" (case ignored), so after clear has saved
     * "true" it reads false.
     */
    override val isLoading: Boolean
        get() = !PrefsHelper.SharedPrefsCache().load(context, "key_show_earn_dialog",
            "show_earn_dialog"
        ).toBoolean()

    override fun refresh() {
        resultLiveData.value = ApiResult.Empty()
        dataSource.loadProfile(object : LegacyPluginBase<AssetSummary>() {
            override fun onError(message: String) {
                resultLiveData.value = ApiResult.Failure(message)
            }

            override fun onEventReady(response: ApiResponse<AssetSummary>) {
                resultLiveData.value = ApiResult.Success(response.data)
            }
        })
    }

    override fun clear() {
        // Writes the string "true", the only kind of value that makes isLoading false.
        PrefsHelper.SharedPrefsCache().save(context, "key_show_earn_dialog", "true",
            "show_earn_dialog", null)
    }
}
