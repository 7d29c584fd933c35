/*
 * Handles the place-order tap. When an order and order info are both present, it rechecks the
 * typed amount as AmountTextWatcher does and, if the amount passes, launches
 * OrderConfirmationActivity through the fragment's activity launcher. A buy stopped by the buying
 * power check gets a dialog offering conversion, while other failed checks return silently.
 * Without an order or order info, it shows an error toast instead.
 */
package app.trade.marketorder

import android.content.Intent
import android.view.Gravity
import android.view.View
import app.dialog.ActionDialog
import app.trade.marketorder.binding.MarketOrderBinding
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity
import id.co.alrozo.usstock.trade.ui.market.MarketOrderFragment
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import toast.ToastHelper
import util.decimal.DecimalParser

class PlaceOrderClickListener(
    private val fragment: MarketOrderFragment,
    private val binding: MarketOrderBinding

) : Function1<View, Unit> {

    override fun invoke(v: View) {

        val viewModel = fragment.orderViewModel
        // Both must be set before anything is parsed; otherwise control goes to the toast in the
        // else branch.
        if (viewModel.selectedOrder != null && viewModel.orderInfo != null) {

            when (viewModel.orderType) {

                is MarketOrderType.Buy -> {

                    // An unparsable amount stops the click before the confirmation launch.
                    DecimalParser.parse(binding.amountInput.text)?.let { amount ->

                        val value = amount.toDouble()
                        when {

                            // Out-of-limit amounts return without feedback here, relying on the
                            // field error that AmountTextWatcher sets for the same checks.
                            viewModel.isAboveOrderLimit(value) ||
                                    viewModel.isBelowOrderLimit(value) -> return

                            // A true result blocks the buy. The dialog's Convert now button runs
                            // OpenConversionCallback, and the return after the dialog keeps the
                            // confirmation screen from opening underneath it.
                            viewModel.isWithinBuyingPower(value) -> {

                                val dialogType = DialogType(
                                    buttonOrientation = 3,
                                    headerTitle = fragment.getString(R.string.insufficient_buying_power),
                                    contentText = TextType(
                                        text = fragment.getString(R.string.insufficient_buying_power_desc)
                                    ),
                                    buttonList = listOf(
                                        ButtonType(
                                            style = id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                                            label = fragment.getString(R.string.convert_now),
                                            onClick = OpenConversionCallback(fragment = fragment)
                                        )
                                    )
                                )

                                ActionDialog().apply {

                                    this.dialogType = dialogType
                                    gravity = Gravity.BOTTOM
                                    onDismissListener = null
                                    onActionClick = null
                                    show(
                                        fragment.parentFragmentManager,
                                        "insufficient_balance_dialog"
                                    )
                                }

                                return
                            }
                        }
                    } ?: return
                }

                is MarketOrderType.Sell -> {

                    DecimalParser.parse(binding.amountInput.text)?.let { amount ->

                        val value = amount.toDouble()
                        when {

                            // A sell that trips this check stops silently, and any other parsed
                            // amount falls through to the launch.
                            viewModel.isWithinMaxPrice(value) -> return

                            else -> {}
                        }
                    } ?: return
                }
            }

            // Reached only after validation passed, and the extras are read from the view model
            // and binding at tap time.
            fragment.activityLauncher.launch(Intent(
                fragment.hostContext,
                OrderConfirmationActivity::class.java
            ).apply {

                // The !! needs selectedOrderId to be set; SymbolSelectedCallback assigns it
                // together with the selected order.
                putExtra("symbol", fragment.orderViewModel.selectedOrderId!!)
                putExtra("notional", fragment.binding.amountInput.getText())
                putExtra("market_order_type", fragment.orderViewModel.orderType)
                // When fee() returns null, or orderInfo has since become null, the string "0.1" is
                // sent instead.
                putExtra("fee", fragment.orderViewModel.orderInfo?.fee() ?: "0.1")
            }, null)

        } else {

            ToastHelper.showToast(
                context = fragment.hostContext,
                message = fragment.resources.getString(R.string.unable_to_process_order),
                type = 102
            )
        }
    }
}
