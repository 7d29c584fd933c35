package app.trade.marketorder

import app.account.AccountInfoResponse
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment

/**
 * Observer of the account info.
 *
 * @property fragment The MarketOrderFragment instance
 */
class OrderEventHandler(private val fragment: MarketOrderFragment) : (AccountInfoResponse?) -> Unit {

    /**
     * Invoked when account info changes to update the balance label.
     *
     * @param value The updated AccountInfoResponse
     */
    override fun invoke(value: AccountInfoResponse?) {
        // The new value is not used; any change, including null, just triggers updateBalanceLabel.
        fragment.updateBalanceLabel()
    }

}
