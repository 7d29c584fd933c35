package app.fund

import android.content.Context
import app.api4.ApiResponse
import app.api4.ApiResult
import app.status.model.PnlResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import plugin.LegacyPluginBase
import utils.StringUtils

/**
 * Callback implementation for handling PnL (Profit and Loss) responses.
 *
 * This class extends [LegacyPluginBase<*>] to receive callbacks about PnL operation status.
 */
class PnlCallback(
    val continuation: CancellableContinuation<Boolean>,
) : LegacyPluginBase<PnlResponse>() {
    /**
     * Same contract as FundsCallback: resume exactly once, with false on an error or when there is
     * no network.
     */
    override fun onError(s: String) {
        StringUtils.postError(s, FundUseCase.pnlState)
        continuation.resume(false)
    }

    override fun onNoNetwork(context: Context) {
        // No network is reported with a null message.
        StringUtils.postError(null, FundUseCase.pnlState)
        continuation.resume(false)
    }

    override fun onEventReady(e1: ApiResponse<PnlResponse>) {
        // The result is published before resume(true). Only a true result, together with a
        // successful balance fetch, leads to the merge branch.
        FundUseCase.pnlState.postValue(ApiResult.Success(e1.data))
        FundUseCase.pnlBalance.postValue(e1.data)
        continuation.resume(true)
    }
}
