/*
 * Leaves the trade success screen for the market detail of the selected coin. It looks for a
 * cached market whose id equals the selected coin's name and, if one is found, navigates there
 * with single-top and reorder-to-front flags. The current activity is finished whenever the cache
 * holds any market, even when no match is found.
 */
package app.trade.success

import android.content.Intent
import app.market4.MarketCache
import contract.MarketDetailNavigationContract
import id.co.alrozo.feature.trade.lite.ui.success.SuccessFragment
import app.navigation2.NavigationHelper

class OpenMarketDetailAction(private val fragment: SuccessFragment) :
    () -> Unit {
    override fun invoke() {
        // The list is copied before searching. If the cache value or its list is null or empty,
        // nothing happens and the activity stays open.
        MarketCache.marketData.value?.marketList?.toList()?.takeIf { it.isNotEmpty() }
            ?.also { markets ->
                markets.firstOrNull { data -> data.id == fragment.viewModel.selectedCoin.value?.name }
                    ?.also { data ->
                        val navigationContract = MarketDetailNavigationContract(
                            data.id,
                            data.symbol,
                            data.name,
                            data.desc,
                        )
                        NavigationHelper.navigate(
                            fragment.hostContext,
                            navigationContract.getDestinationClass(false),
                            navigationContract.toJSON(),
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
                        )
                    }

                fragment.requireActivity().finish()
            }
    }
}
