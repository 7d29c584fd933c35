/*
 * Works out how many units of the asset the payment buys after fees, saves it on the fragment as
 * purchaseAmount and shows it in tvAmount. A failure in the fee subtraction or in the division is
 * ignored and a fallback value is used. Any other exception, such as an unparsable estAssetPrice,
 * ends in a toast.
 */
package quickbuy

import android.widget.Toast
import app.util.SharedHelpers
import id.co.alrozo.feature.quick_buy.ui.payment.confirmation.ConfirmationQuickBuyFragment
import java.math.BigDecimal
import ui.binding5.ConfirmationBinding
import java.math.RoundingMode
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalculateAmountCoroutine(
    private val fragment: ConfirmationQuickBuyFragment,
    private val estAssetPrice: String
) {

    suspend fun run() {
        try {
            // The IDR amount the user pays (QuickBuyViewModel.price) left after fees
            var balance = "0"
            // If price or fee will not parse, balance stays "0".
            try {
                balance = (BigDecimal(fragment.viewModel.price).subtract(BigDecimal(
                    fragment.calculateTotalFee()
                ))).toString()
            } catch (e: Exception) {
            }
            var bigBalance = BigDecimal(balance)


            var bigAssetPrice = BigDecimal(estAssetPrice)
            val RoundingMode = RoundingMode.DOWN
            // A zero price is swapped for one so the division cannot fail; the amount then equals
            // the balance.
            if (bigAssetPrice.signum() == 0) {
                bigAssetPrice = BigDecimal.ONE
            }
            try {
                // Eight decimals, rounded down: 100000 / 300000 gives 0.33333333.
                bigBalance = bigBalance.divide(bigAssetPrice, 8, RoundingMode)
            } catch (ex: Exception) {

            }
            fragment.purchaseAmount = SharedHelpers.scaleDecimals(bigBalance.toString(), 8, false)

            // Views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                (fragment.binding as ConfirmationBinding).tvAmount.text = fragment.resources.getString(
                    id.co.alrozo.quick_buy.R.string.format_concat_price,
                    fragment.purchaseAmount?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(it, fragment.viewModel.currentPair)) } ?: "0",
                    fragment.viewModel.orderBookStateLive.value?.assetSymbol?.uppercase(Locale.ROOT)

                )
            }


        } catch (ex: Exception) {
            // The toast also needs the main thread.
            withContext(Dispatchers.Main) {
                Toast.makeText(fragment.hostContext, "please input valid amount", Toast.LENGTH_SHORT)
                    .show()

            }
        }
    }
}
