/*
 * Validates the amount field after every edit. It first enables the place-order button for any
 * positive decimal, then puts at most one error on the field, depending on the view model's order
 * type. Buy checks the order limits and buying power, and Sell checks the maximum.
 * PlaceOrderClickListener repeats these checks before launching, because the button stays enabled
 * while an error is shown.
 */
package app.trade.marketorder

import android.text.Editable
import android.text.TextWatcher
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.trade.ui.component.TradeEditText
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import util.decimal.DecimalParser
import java.math.BigDecimal

class AmountTextWatcher(

    private val fragment: MarketOrderFragment,
    private val amountInput: TradeEditText

) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {

        val binding = fragment.binding

        // Enable order button only for a positive amount
        binding.placeOrderButton.run {
            isEnabled = try {

                // Empty or non-numeric text makes the constructor throw, which lands in the catch
                // and disables the button. "0" gives false and "0.01" gives true.
                BigDecimal(amountInput.text) > BigDecimal.ZERO

            } catch (e: Exception) {

                false
            }
        }

        val viewModel = fragment.orderViewModel
        when (viewModel.orderType) {

            is MarketOrderType.Buy -> {

                // If the text does not parse, no branch runs and any earlier error stays on the
                // field.
                DecimalParser.parse(amountInput.text)?.let { amount ->

                    val value = amount.toDouble()
                    // The checks run in this order and the first match wins, so an amount over the
                    // limit never shows the minimum-purchase message.
                    when {

                        viewModel.isAboveOrderLimit(value) -> {

                            amountInput.setError(fragment.getString(R.string.order_amount_is_too_large))
                        }

                        viewModel.isBelowOrderLimit(value) -> {

                            // This is null when orderInfo is null, and it is then formatted into
                            // the message as null.
                            val minimumPurchase = viewModel.orderInfo?.minimumPurchase()

                            amountInput.setError(
                                fragment.getString(
                                    R.string.minimum_purchase,
                                    minimumPurchase
                                )
                            )
                        }

                        viewModel.isWithinBuyingPower(value) -> {

                            amountInput.setError(fragment.getString(R.string.insufficient_balance))
                        }

                        else -> amountInput.setError(null)
                    }
                }
            }

            is MarketOrderType.Sell -> {

                DecimalParser.parse(amountInput.text)?.let { amount ->

                    val value = amount.toDouble()
                    when {

                        // A true result shows the same insufficient-balance message that Buy uses.
                        viewModel.isWithinMaxPrice(value) -> {

                            amountInput.setError(fragment.getString(R.string.insufficient_balance))
                        }

                        else -> amountInput.setError(null)
                    }
                }
            }
        }
    }
}
