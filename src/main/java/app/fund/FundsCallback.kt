package app.fund

import android.content.Context
import app.api4.ApiResponse
import app.api4.ApiResult
import app.status.model.AssetSummary
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import plugin.LegacyPluginBase
import database2.PrefsHelper
import utils.StringUtils

/**
 * Callback for handling responses from fetching funds balance.
 *
 * This class extends [LegacyPluginBase<*>] and overrides the following methods:
 * - [onError]: Called when an error occurs during the fetch operation.
 * - [onNoNetwork]: Called when no network is available.
 * - [onEventReady]: Called when the response data is ready, such as [AssetSummary] which contains
 * the current balance information.
 */

class FundsCallback(
    val context: Context,
    val continuation: CancellableContinuation<Boolean>,
) : LegacyPluginBase<AssetSummary>() {

    /**
     * Every path resumes the continuation exactly once. A failure resumes with false.
     */
    override fun onError(s: String) {
        StringUtils.postError(s, FundUseCase.fundsResult)
        continuation.resume(false)
    }

    override fun onNoNetwork(context: Context) {
        // No network is reported with a null message.
        StringUtils.postError(null, FundUseCase.fundsResult)
        continuation.resume(false)
    }

    override fun onEventReady(e1: ApiResponse<AssetSummary>) {
        // The balance is cached and published before resuming. This means the waiting coroutine
        // continues only after these updates.
        PrefsHelper().saveObject(
            context,
            e1.data,
            "cache_data",
            "SHARED_PREF_KEY_FINANCE_BALANCE",
        )
        FundUseCase.fundsResult.postValue(ApiResult.Success(e1.data))
        FundUseCase.balanceResult.postValue(e1.data)
        continuation.resume(true)
    }
}
