/*
 * Reflects the staking-total result on the asset detail screen. Empty shows a shimmering
 * placeholder. Success stores the total, asset summary and asset id on the fragment, shows the
 * content and re-applies the balance-hiding preference. Failure hides both content and
 * placeholder, and any other state only stops the placeholder. The stored fields are what
 * StakingNavigationLambda reads later.
 */
package milanor.handlers

import android.view.View
import app.api4.ApiResult
import app.fund.FundUseCase
import app.fund.views.CoinAssetDetailBinding
import earn.model.EarnTotal
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment

class LoadingStateObserver(
    private val fragment: CoinAssetDetailProFragment
) : (
    ApiResult<EarnTotal>
) -> Unit {
    override fun invoke(result: ApiResult<EarnTotal>) {
        when (result) {
            is ApiResult.Empty -> {
                val binding = fragment.binding!! as CoinAssetDetailBinding
                binding.loadingView.visibility = View.VISIBLE
                binding.loadingView.startShimmerAnimation()
            }

            is ApiResult.Success -> {
                val data = result.data
                // A missing total is stored as "0", which the staking click handler treats as
                // zero.
                fragment.balanceInput = data?.totalStaking ?: "0"
                fragment.asset = data?.assetSummary
                fragment.assetId = data?.asset
                val binding = fragment.binding!! as CoinAssetDetailBinding
                binding.contentLayout.visibility = View.VISIBLE
                // Balance visibility is re-applied after new values arrive so the hidden-balance
                // preference also covers freshly shown content.
                fragment.updateBalanceVisibility(FundUseCase.isBalanceHidden(fragment.mContext))
                binding.loadingView.visibility = View.GONE
                binding.loadingView.stopShimmerAnimation()
            }

            is ApiResult.Failure -> {
                val binding = fragment.binding!! as CoinAssetDetailBinding
                // The content is hidden and the shimmer is stopped.
                binding.contentLayout.visibility = View.GONE
                binding.loadingView.visibility = View.GONE
                binding.loadingView.stopShimmerAnimation()
            }

            else -> {
                // Unlike Failure, this branch leaves the content layout's visibility unchanged.
                val binding = fragment.binding!! as CoinAssetDetailBinding
                binding.loadingView.visibility = View.GONE
                binding.loadingView.stopShimmerAnimation()
            }
        }
    }
}
