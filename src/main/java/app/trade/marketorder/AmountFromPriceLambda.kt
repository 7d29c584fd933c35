/*
 * Fills the amount field from a preset share of what the user holds. For a buy it multiplies the
 * USD buying power by the model's value; for a sell it multiplies the selected order's quantity.
 * The result is written into amountInput, and order types other than Buy and Sell leave the field
 * untouched.
 */
package app.trade.marketorder

import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import market.order.model.AssetPercentageModel
import util.decimal.DecimalParser
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

class AmountFromPriceLambda(
    private val fragment: MarketOrderFragment
) : (AssetPercentageModel) -> Unit {

    override fun invoke(assetPercentage: AssetPercentageModel) {

        val viewModel = fragment.orderViewModel
        when (viewModel.orderType) {

            is MarketOrderType.Buy -> {

                (viewModel.buyingPowerData).value?.run {

                    // A bare return here leaves invoke, because run is inline, so a null balance
                    // writes nothing. For example, 1234.5 times 0.25 is 308.625, which rounds
                    // HALF_UP to 308.63. 100 times 0.5 gives 50.00, and stripTrailingZeros plus
                    // toPlainString turn that into "50".
                    val balance = usdBalance ?: return
                    DecimalParser.parse(balance)?.let { buyingPower ->

                        val value = BigDecimal(buyingPower.toDouble())
                                .multiply(BigDecimal(assetPercentage.value), MathContext.DECIMAL64)
                                .setScale(2, RoundingMode.HALF_UP)
                                .stripTrailingZeros()
                                .toPlainString()

                        val binding = fragment.binding
                        binding.amountInput.setText(value)
                    }
                }
            }

            is MarketOrderType.Sell -> {

                viewModel.findSelectedOrder()?.run {

                    // Sell keeps nine decimals instead of two, so fractional quantities are not
                    // rounded away.
                    val balanceOnOrder = qty ?: return
                    DecimalParser.parse(balanceOnOrder)?.let { balance ->

                        val value = BigDecimal(balance.toDouble())
                                .multiply(BigDecimal(assetPercentage.value), MathContext.DECIMAL64)
                                .setScale(9, RoundingMode.HALF_UP)
                                .stripTrailingZeros()
                                .toPlainString()

                        val binding = fragment.binding
                        binding.amountInput.setText(value)
                    }
                }
            }
        }
    }
}
