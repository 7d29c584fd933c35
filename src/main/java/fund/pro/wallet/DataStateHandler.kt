/*
 * Applies each loading state of the asset summary to the wallet fragment. It drives the loading
 * indicator and the pull-to-refresh spinner. On success it copies totals into fragment fields,
 * rebuilds the coin list with a leading rupiah row, and refreshes balance visibility and the
 * return list. The fields it writes are read later by WalletProClickListener and WithdrawCallback.
 */
package fund.pro.wallet

import app.api4.ApiResult
import app.fund.FundUseCase
import app.fund.views.WalletProBinding
import app.status.model.Asset
import app.status.model.AssetSummary
import app.util.runIfAttached
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class DataStateHandler(private val fragment: WalletProFragment) : Function1<ApiResult<AssetSummary>, Unit> {
    override fun invoke(state: ApiResult<AssetSummary>) {
        when(state) {
            is ApiResult.Empty -> {
                // Empty shows loading only while auto refresh is on, and auto refresh stays on
                // until the first Success turns it off.
                if (fragment.autoRefreshEnabled) {
                    fragment.setLoadingState(true)
                }
            }
            is ApiResult.Success -> {
                fragment.setLoadingState(false)
                (fragment.binding as WalletProBinding).swipeRefresh.isRefreshing = false
                val data = state.data
                if (data != null) {
                    // totalAsset feeds btcEstimation, which the estimation dialog formats; a null
                    // btcEstimation or balance in the data is stored as "0".
                    fragment.btcEstimation = data.totalAsset.toString()
                    fragment.assetReturn = data.btcEstimation ?: "0"
                    fragment.assetValue = data.balance ?: "0"
                    // A null or empty asset list leaves the previous coinList as it was.
                    if (data.assets!=null && data.assets!!.isNotEmpty()) {
                        val assets = data.assets!!
                        val coinList = ArrayList<Asset>()
                        if (assets.isNotEmpty()) {
                            val rupiah = Asset()
                            rupiah.name = "rupiah"
                            rupiah.displayName = "Rupiah"
                            // assetValue was just set to a non-null value, so the let always runs;
                            // a null balance gives formatRupiah("0", null) followed by " IDR".
                            rupiah.balance = (fragment.assetValue?.let { app.util.SharedHelpers.formatRupiah(it, null) }) + " IDR"
                            rupiah.clearBalanceIdr()
                            rupiah.coinName = "Rupiah"
                            rupiah.image = ""
                            rupiah.resetMaintenance()
                            // The built rupiah row goes first, ahead of the server's assets.
                            coinList.add(rupiah)
                            coinList.addAll(assets)
                        }
                        fragment.coinList = coinList
                    }
                    val isHidden = FundUseCase.isBalanceHidden(fragment.hostContext)
                    fragment.runIfAttached(UpdateBalanceVisibility(fragment, isHidden))
                    // Called after coinList is replaced so the update works on the new rows.
                    fragment.updateCoinList()
                    val details = data.assetReturn?.assetReturnDetails
                    // A missing or empty detail list submits an empty list, which clears the
                    // returns shown earlier.
                    fragment.assetReturnAdapter.submitList(if (details == null || details.isEmpty()) ArrayList() else details.toMutableList())
                }
                // Turned off on every Success, even one with null data, so later Empty states no
                // longer show the loading indicator.
                fragment.autoRefreshEnabled = false
            }
            is ApiResult.Failure -> {
                // Failure and any other state only stop both indicators; the fragment's data is
                // left untouched.
                fragment.setLoadingState(false)
                (fragment.binding as WalletProBinding).swipeRefresh.isRefreshing = false
            }
            else -> {
                (fragment.binding as WalletProBinding).swipeRefresh.isRefreshing = false
                fragment.setLoadingState(false)
            }
        }
    }

}
