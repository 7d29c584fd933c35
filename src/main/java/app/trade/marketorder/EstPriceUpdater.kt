package app.trade.marketorder

import app.account.AccountBalanceResponse
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType

/**
 * Observer of the account balance.
 *
 * @property fragment The MarketOrderFragment instance
 */
class EstPriceUpdater(private val fragment: MarketOrderFragment) : (AccountBalanceResponse?) -> Unit {

    /**
     * Invoked when the account balance changes to update the buying power text for buy orders.
     *
     * @param value The updated AccountBalanceResponse
     */
    override fun invoke(value: AccountBalanceResponse?) {
        // Buying power is refreshed only while placing a buy order; for sell the text is left
        // unchanged. A null balance or usdBalance clears the text.
        if (fragment.orderViewModel.orderType is MarketOrderType.Buy) {
            with(fragment.binding) { tvBuyingPower.text = value?.usdBalance?.let { fragment.createBuyingPowerText(it) } }
        }
    }

}
