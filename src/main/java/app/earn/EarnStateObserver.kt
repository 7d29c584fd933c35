/*
 * Renders asset-summary results on EarnActivity. It toggles the loading indicator and shows
 * failures as a toast. On success it fills the formatted rupiah totals, the coin filter list and
 * the FAQ text, then may open the Earn title dialog.
 */
package app.earn

import app.api4.ApiResult
import coin.filter.CoinFilterHolder
import coin.filter.CoinFilterItem
import app.earn.asset.AssetSummary
import app.util.SharedHelpers
import id.co.alrozo.feature.earn.ui.EarnActivity
import toast.ToastHelper

class EarnStateObserver(
    private val activity: EarnActivity
) : (ApiResult<AssetSummary>) -> Unit {
    override fun invoke(state: ApiResult<AssetSummary>) {
        when (state) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                // A null message still produces the text "null" through the string template.
                ToastHelper.showToast(activity, "${state.message}", 102, true)
            }
            is ApiResult.Success -> {
                activity.dismissLoading()
                state.data?.summary?.apply {
                    // A null amount becomes the text "null", because the let yields null and the
                    // template prints it. A null summary leaves all three values unchanged.
                    activity.assetValue = "${totalAmountStakingInIdr?.let { SharedHelpers.formatRupiah(it, null) }}"
                    activity.totalValue = "${totalAmountRewardInIdr?.let { SharedHelpers.formatRupiah(it, null) }}"
                    activity.rewardValue = "${totalAmountReward24HInIdr?.let { SharedHelpers.formatRupiah(it, null) }}"
                }

                activity.updateBalanceVisibility(activity.hideBalance)
                val filterAssets = state.data?.assets
                // The list is cleared even when assets is null, so the filter never keeps items
                // from an earlier response.
                CoinFilterHolder.coinFilterItems.clear()
                // Only published assets are offered in the coin filter
                filterAssets?.forEach { assetAPI ->
                    if (assetAPI != null && assetAPI.isPublish == true) {
                        CoinFilterHolder.coinFilterItems.add(
                            CoinFilterItem(
                                assetAPI.asset,
                                assetAPI.logo,
                                assetAPI.unit
                            )
                        )
                    }
                }

                // A missing FAQ is stored as an empty string.
                activity.dialogText = state.data?.faq.orEmpty()
                if (activity.viewModel.isEarnEnabled) {
                    EarnActivity.showEarnTitleDialog(activity)
                }
            }
            else -> {
                // Any other ApiResult subtype only hides the loading indicator.
                activity.dismissLoading()
            }
        }
    }
}
