/*
 * Opens the conversion screen set to IDR to USD, passing the current IDR balance and USD
 * withdrawable amount. PlaceOrderClickListener attaches it to the Convert now button of its
 * insufficient buying power dialog.
 */
package app.trade.marketorder

import android.content.Intent
import app.listeners.ValueListener
import app.navigation.ConversionContract
import app.navigation2.NavigationHelper
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment

class OpenConversionCallback(
    private val fragment: MarketOrderFragment
) : ValueListener {

    override fun onValue(value: Any?) {

        // Either balance is null while its LiveData holds no value, and it goes into the contract
        // as null.
        val idrBalance = (fragment.orderViewModel.buyingPowerData).value?.idrBalance

	    val usdWithdrawable = (fragment.orderViewModel.positionsData).value?.usdWithdrawable

        val navigationContract = ConversionContract(
            "IDR_TO_USD",
            idrBalance,
	        usdWithdrawable
        )

        NavigationHelper.navigateWithModel(
            fragment.hostContext,
            fullClassName = "id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity",
            modelJson = navigationContract.toJSON(),
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }
}
