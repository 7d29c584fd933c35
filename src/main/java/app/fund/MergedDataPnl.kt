/*
 * Copies each asset's change and pnl values from FundUseCase's pnl balance onto the current asset
 * summary, then republishes that summary to three FundUseCase values on the main thread. Nothing
 * happens unless the pnl balance and its pnl list are both present.
 */
package app.fund

import app.api4.ApiResult
import app.status.model.PnlItem
import app.status.model.AssetSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun mergedDataPnl() {
    val balance = FundUseCase.balanceResult.value
    val pnlBalance = FundUseCase.pnlBalance.value ?: return
    val pnlList = pnlBalance.pnl ?: return

    // associateBy keeps the last item for a duplicate name. An asset whose name has no entry
    // passes through unchanged.
    val pnlMap: Map<String?, PnlItem> = pnlList.associateBy { it.name }

    val merged = balance?.assets?.let {
        it.map { asset ->
            pnlMap.get(asset.name)?.let {
                asset.copy(
                    change = it.change,
                    pnl = it.pnl,
                )
            } ?: asset
        }.toCollection(ArrayList())
    }

    balance?.apply {
        assets = merged
    }

    withContext(Dispatchers.Main) {
        FundUseCase.balanceResult.value = balance
        FundUseCase.fundsResult.value = ApiResult.Success(balance) as ApiResult<AssetSummary>
        FundUseCase.fundLoadingState.value = ApiResult.Success(balance) as ApiResult<AssetSummary>
    }
}
