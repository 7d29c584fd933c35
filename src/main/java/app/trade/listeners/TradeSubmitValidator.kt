/*
 * Validates a pending order when the verification listener's onCancel fires, then submits it or
 * shows why it cannot be submitted. A market order with an empty opposite side of the book first
 * shows a centered dialog, but the checks after it still run. If the form's pair matches
 * viewModel.lastSymbol, an idr Buy is checked against available and the coin's minimum, and a Sell
 * against assetBalance and the minimum. Every other case is submitted directly. If the pair does
 * not match, a loading toast shows instead.
 */
package app.trade.listeners

import android.view.Gravity
import ui.binding3.TradeNewBinding
import app.listeners.ValueListener
import app.util.SharedHelpers
import app.dialog.ActionDialog
import dialogmodel.BottomSheetType
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.trade.pro.ui.top.left.TradeNewComponent
import id.co.alrozo.trade_pro.R
import java.math.BigDecimal
import java.util.Locale
import toast.ToastHelper
import account.unlock.VerificationListener

class TradeSubmitValidator(private val component: TradeNewComponent) : VerificationListener {
    /**
     * Both leave the order untouched; only onCancel validates and submits.
     */
    override fun onSuccess() {}
    override fun onFailure(message: String) {}
    override fun onCancel() {
        // Market orders need the opposite side of the order book to be filled
        if ((component.side == "Buy" && (component.asks.isNullOrEmpty() && component.orderType == "market"))
            || (component.side == "Sell" && (component.bids.isNullOrEmpty() && component.orderType == "market"))
        ) {
            val tag = "transaction_instant"
            val title = component.getString(R.string.not_enough_orderbooks)
            val desc = component.getString(R.string.desc_not_enough_orderbooks)
            val textType = TextType(text = desc, colorRes = id.co.alrozo.R.attr.design_system_dark_graylish_blue, textSize = 17)
            val primaryButton =
                ButtonType(
                    style = id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                    text = component.getString(R.string.i_understand),
                    action = object : ValueListener { override fun onValue(data: Any?) {} })
            val dialogType = DialogType(
                headerItem = BottomSheetType.TEXTWITHBUTTON,
                image = 2131231756,
                headerTitle = title,
                description = textType,
                buttonList = arrayListOf(primaryButton)
            )
            val dialog = ActionDialog()
            dialog.dialogType = dialogType
            dialog.gravity = Gravity.CENTER
            // No dismiss or action callbacks are set, and the button's ValueListener does nothing.
            dialog.onDismissListener = null
            dialog.onActionClick = null
            dialog.show(component.childFragmentManager, tag)
        }
        // Form values are checked only once the view model holds this pair; otherwise only the
        // info_loading_trade toast is shown.
        if (component.pair == component.viewModel.lastSymbol) {
            // Without trade detail or a selected coin, the method returns and submits nothing.
            val coin = component.viewModel.tradeDetail?.selectedCoin ?: return
            if (component.side == "Buy" && component.baseCurrency == "idr") {
                val value = BigDecimal.valueOf(SharedHelpers.parseWholeRupiah((component.binding as TradeNewBinding).etTotal.text.toString()))
                // If available is not a number, the balance and minimum checks are skipped and the
                // order is submitted as it stands.
                val balance = component.available.toBigDecimalOrNull() ?: run {
                    component.submitOrder(component.side, component.coinSymbol)
                    return
                }
                // Example: a total of 50000 with 60000 available passes; a minimum of 10000 then
                // lets it submit, while a minimum of 100000 shows the under-minimum toast.
                if (value <= balance) {
                    // A missing or unreadable minimum counts as zero, so any non-negative total
                    // meets it.
                    val min = coin.minimumTradeBaseCurrency?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    if (min <= value) {
                        component.submitOrder(component.side, component.coinSymbol)
                    } else {
                        // The message quotes the minimum formatted as rupiah, followed by the
                        // uppercased base currency.
                        ToastHelper.showToast(
                            component.hostContext,
                            component.resources.getString(R.string.under_minimum_purchase_idr, SharedHelpers.formatRupiah(TradeNewComponent.normalizeDecimal(coin.minimumTradeBaseCurrency), component.pair) + " " + component.baseCurrency.uppercase(Locale.ROOT)),
                            102,
                            true
                        )
                    }
                } else {
                    ToastHelper.showToast(
                        component.hostContext,
                        component.resources.getString(R.string.insufficient_balance_toast),
                        102,
                        true
                    )
                }
            } else if (component.side == "Sell") {
                // For a Sell, the amount field must not exceed assetBalance. A blank or unreadable
                // amount counts as 0.
                val price = SharedHelpers.normalizeAmount((component.binding as TradeNewBinding).etAmount.text.toString()).toBigDecimalOrNull() ?: BigDecimal.ZERO
                // The minimum is compared against this parsed total, not against the amount field,
                // so a Sell must be worth at least the minimum in base currency.
                val amount = BigDecimal.valueOf(SharedHelpers.parseWholeRupiah((component.binding as TradeNewBinding).etTotal.text.toString()))
                // BigDecimal(assetBalance) throws if assetBalance is not numeric, and nothing in
                // this method catches it.
                if (price <= BigDecimal(component.assetBalance)) {
                    val min = coin.minimumTradeBaseCurrency?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    if (min <= amount) {
                        component.submitOrder(component.side, component.coinSymbol)
                    } else {
                        ToastHelper.showToast(
                            component.hostContext,
                            component.resources.getString(R.string.under_minimum_purchase_asset, SharedHelpers.formatRupiah(TradeNewComponent.normalizeDecimal(coin.minimumTradeBaseCurrency), component.pair) + " " + component.baseCurrency.uppercase(Locale.ROOT)),
                            102,
                            true
                        )
                    }
                } else {
                    ToastHelper.showToast(
                        component.hostContext,
                        component.resources.getString(R.string.insufficient_balance_toast),
                        102,
                        true
                    )
                }
            } else {
                // Any other case, such as a Buy whose base currency is not idr, is submitted
                // without balance or minimum checks.
                component.submitOrder(component.side, component.coinSymbol)
            }
        } else {
            // Reached when the form's pair differs from viewModel.lastSymbol.
            ToastHelper.showToast(
                component.hostContext,
                component.resources.getString(R.string.info_loading_trade),
                102
            )
        }
    }
}
