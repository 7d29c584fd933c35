package market.detail.externalmarket

import com.google.android.play.core.appupdate.e
import id.co.alrozo.feature.market.detail.pro.ui.externalmarket.MarketDetailExternalMarketFragment
import kotlinx.coroutines.launch

internal class ExternalMarketPairObserver(
    private val fragment: MarketDetailExternalMarketFragment
) : (Int?) -> Unit {
    override fun invoke(status: Int?) {
        // Status 2 reloads only when baseCurrency differs from the value stored in imageUrl, so
        // repeated signals for one pair are ignored.
        if (status == 2) {
            if (fragment.viewModel.baseCurrency != fragment.viewModel.imageUrl) {
                val model = fragment.viewModel
                e.h0(model).launch {
                    model.loadExternalMarket(false)
                }
                // Recorded right after launching, so the next status 2 for this pair is skipped.
                fragment.viewModel.imageUrl = fragment.viewModel.baseCurrency
            }
        }
    }
}
