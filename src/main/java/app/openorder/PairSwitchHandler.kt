/*
 * Switches trading to the pair with the given id. It looks up the cached market, posts it on the
 * default EventBus wrapped in a MarketResponseHolder, and toasts the market's description. An id
 * missing from the cache does nothing: no event and no message.
 */
package app.openorder

import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import id.co.alrozo.trade_pro.R
import app.market4.MarketCache
import market.data.MarketResponseHolder
import org.greenrobot.eventbus.EventBus
import toast.ToastHelper

internal class PairSwitchHandler(
    private val fragment: OpenOrderFragment
) : (String) -> Unit {

    override fun invoke(pairId: String) {
        val marketData = MarketCache.findMarketByPairId(pairId)
        if (marketData != null) {
            EventBus.getDefault().post(MarketResponseHolder(marketData))
            ToastHelper.showToast(
                fragment.getHostContext(),
                fragment.getString(R.string.switched_to_trade, marketData.desc),
                103
            )
        }
    }
}
