/*
 * Turns the user's pick from the conversion sheet into a conversion form launch, carrying the
 * direction and current balances as JSON.
 */
package app.portfolio3

import android.content.Intent
import app.account.AccountInfoResponse
import app.api4.GeneralModel2
import app.listeners.ResponseCallback
import app.navigation.ConversionContract
import app.navigation.NavigationContract
import app.navigation2.NavigationHelper
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

internal class ConversionSelectionListener(private val fragment: PortfolioFragment) :
    ResponseCallback {
    override fun onResponse(value: GeneralModel2) {
        // Only the id "idrusd" selects IDR_TO_USD; any other id, including the sheet's "usdidr",
        // falls back to USD_TO_IDR.
        val type = if (value.id == "idrusd") "IDR_TO_USD" else "USD_TO_IDR"
        // A missing response or balance is sent as "0" for IDR and "0.0" for USD.
        val model: NavigationContract = ConversionContract(
            type,
            (fragment.viewModel.priceLiveData.value as AccountInfoResponse?)?.idrBalance
                ?: "0",
            (fragment.viewModel.priceLiveData.value as AccountInfoResponse?)?.usdWithdrawable
                ?: "0.0"
        )
        // FLAG_ACTIVITY_CLEAR_TOP clears activities above an existing form instance instead of
        // stacking a second one.
        NavigationHelper.navigateWithModel(
            fragment.hostContext,
            fullClassName = "id.co.alrozo.usstock.conversion.ui.conversion.form.ConversionActivity",
            modelJson = model.toJSON(),
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
    }
}
