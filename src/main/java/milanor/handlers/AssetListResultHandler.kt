/*
 * Applies each asset list result to the fragment: rows from a successful page are filtered,
 * appended to its accumulated assetList and handed to the adapter as a copy, and the view shows
 * the empty or normal state. Every success advances the page counter and offset, even one with no
 * rows; any other result stops the refresh spinner and shows the empty state, with a toast on
 * failure.
 */
package milanor.handlers

import app.api4.ApiResult
import app.wallet.HistoryTransaction
import fund.pro.withdrawclicks.RecentTrxFilter
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment
import kotlin.jvm.internal.Lambda
import toast.ToastHelper
import id.co.alrozo.R as R_Com

class AssetListResultHandler(private val fragment: CoinAssetDetailProFragment) :
    Lambda<Unit>(1), Function1<ApiResult<List<HistoryTransaction>>?, Unit> {

    override fun invoke(p1: ApiResult<List<HistoryTransaction>>?) {
        when (p1) {
            is ApiResult.Success -> {
                fragment.binding.refreshPullDown.setRefreshing(false)

                // A page with no rows leaves the empty state only when earlier pages already
                // filled assetList; then the stored rows are resubmitted while isTabsLeft is held
                // true until the reset below.
                if (p1.data.isNullOrEmpty()) {
                    if (fragment.assetList.size == 0) {
                        fragment.setViewState("empty")
                    } else {
                        fragment.isTabsLeft = true
                        fragment.historyAdapter
                            .submitList(fragment.assetList.toList())
                    }
                } else {
                    fragment.assetList.addAll(
                        RecentTrxFilter.filterRecent(p1.data!!, FlagSetter(fragment))
                    )


                    // Submitting null first clears the adapter, so the new copy is laid out as a
                    // fresh list instead of being diffed against the old one.
                    fragment.historyAdapter.submitList(null)
                    fragment.historyAdapter.submitList(fragment.assetList.toList())
                    if (fragment.assetList.toList().isEmpty()) {
                        fragment.setViewState("empty")
                    } else {
                        fragment.setViewState("normal")
                    }
                }
                // Offset is page times page size: with a unit of 20, moving from page 1 to page 2
                // gives an offset of 40.
                fragment.paginationPageFund++
                fragment.paginationFundOffset =
                    fragment.paginationPageFund * fragment.paginationUnitFund
                fragment.isTabsLeft = false

            }

            is ApiResult.Failure -> {
                fragment.binding.refreshPullDown.setRefreshing(false)
                fragment.setViewState("empty")
                ToastHelper.showToast(
                    fragment.hostContext,
                    p1.message ?: fragment.resources.getString(R_Com.string.please_try_again),
                    102
                )
            }

            else -> {
                fragment.binding.refreshPullDown.setRefreshing(false)
                fragment.setViewState("empty")
            }
        }
    }
}
