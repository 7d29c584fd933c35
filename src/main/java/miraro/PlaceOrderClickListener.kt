/*
 * Handles a submit tap on the demo trade screen. It first requires a selected order and loaded
 * order info, then runs buy or sell checks on the parsed share count. After that it opens the demo
 * order confirmation activity through the fragment's result launcher, passing a JSON contract. A
 * failed check returns before navigation: missing data shows a toast, the buying-power check shows
 * a dialog, and the limit checks show nothing from here.
 */
package miraro

import android.view.Gravity
import android.view.View
import databinding.TradeDemoBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import app.navigation2.NavigationHelper
import app.navigation.DemoOrderConfirmationContract
import parsing.DecimalParser
import toast.ToastHelper

class PlaceOrderClickListener(
    private val fragment: MiraRoFragment,
    private val binding: TradeDemoBinding
) : (View) -> Unit {


    fun onSubmitClick(view: View) {
        // Both the selected order and the order info must be present; otherwise a toast is shown
        // and nothing else happens.
        if (fragment.marketViewModel.selectedOrder != null && fragment.marketViewModel.orderInfo != null) {
            val orderType = fragment.marketViewModel.orderType


            when (orderType) {
                is MarketOrderType.Buy -> {
                    // The count text is parsed by DecimalParser; a null result skips every buy
                    // check and goes straight on to confirmation.
                    val amount = DecimalParser.parse(binding.edtStockCount.text)

                    if (amount != null) {
                        val amountValue = amount.toDouble()
                        // Going above or below either order limit ends the submit with no message
                        // from this method.
                        if (fragment.marketViewModel.isAboveOrderLimit(amountValue) || fragment.marketViewModel.isBelowOrderLimit(amountValue)) {
                            return
                        }
                        val enoughPurchasingPower =
                            fragment.marketViewModel.isWithinBuyingPower(amountValue)

                        // A true result from isWithinBuyingPower shows the convert dialog, whose
                        // button callback does nothing, and stops the submit here.
                        if (enoughPurchasingPower) {

                            var buyDialog = ActionDialog()
                            buyDialog.dialogType = DialogType(
                                contentType = 3, title = fragment.getString(
                                    id.co.alrozo.trade.R.string.insufficient_balance
                                ), text = TextType(
                                    text = fragment.getString(id.co.alrozo.trade.R.string.your_usd_balance_is_insufficient_please_convert_your_idr_balance_to_add_to_your_usd_balance)
                                ), buttonList = listOf(
                                    ButtonType(
                                        buttonStyle = id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                                        buttonText = fragment.getString(id.co.alrozo.trade.R.string.convert_now),
                                        callback = EmptyConvertCallback()
                                    )
                                )
                            )
                            buyDialog.onActionClick = null
                            buyDialog.onDismissListener = null
                            buyDialog.gravity = Gravity.BOTTOM
                            buyDialog.show(
                                fragment.parentFragmentManager, "insufficient_balance_dialog"
                            )

                            return
                        }
                    }


                }

                is MarketOrderType.Sell -> {
                    // Sell parses the same field; a null amount skips the check below and proceeds
                    // to confirmation.
                    val amount = DecimalParser.parse(binding.edtStockCount.text)

                    if (amount != null) {
                        val maxAmount = fragment.marketViewModel.isWithinMaxPrice(amount.toDouble())

                        // A true isWithinMaxPrice result ends the submit without any message.
                        if (maxAmount) {
                            return
                        }
                    }

                }

                else -> {
                }
            }
        } else {
            ToastHelper.showToast(
                fragment.hostContext,
                fragment.resources.getString(id.co.alrozo.trade.R.string.unable_to_process_order),
                102
            )
            return
        }

        // The order type's name is what travels as sharedValue in the contract.
        val usdValue = fragment.marketViewModel.orderType.name
        // If fee() yields null, the literal fallback is sent as spotPrice instead.
        val spotPrice = fragment.marketViewModel.orderInfo?.fee() ?: "0.1"
        // An absent selected order id becomes an empty string. The count is read again from the
        // fragment's binding, cast to TradeDemoBinding, which throws if that binding is null or of
        // another type.
        val contract = DemoOrderConfirmationContract(
            orderId = fragment.marketViewModel.selectedOrderId ?: "",
            currency = (fragment.binding!! as TradeDemoBinding).edtStockCount.text, sharedValue = usdValue, spotPrice = spotPrice
        )

        // The activity is named by a class-name string, the contract travels as JSON, and the
        // result returns through the fragment's resultLauncher.
        fragment.resultLauncher.launch(
            NavigationHelper.createModelIntent(
                fragment.requireContext(),
                "id.co.alrozo.usstock.kyc.ui.demo.confirmation.DemoOrderConfirmationActivity",
                contract.toJSON()
            )
        )

    }

    /**
     * Lets this object serve wherever a (View) -> Unit click handler is expected.
     */
    override fun invoke(view: View) {
        onSubmitClick(view)
    }
}
