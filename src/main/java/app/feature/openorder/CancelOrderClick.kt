/*
 * Shows a centred confirmation dialog when a view on the open-order detail screen is clicked. It
 * reads the pair symbol, base currency and currency symbol from the activity at click time, so it
 * uses whatever OrderDetailStateHandler last stored there. The red button passes these values to
 * ConfirmCancelListener, which calls the view model's cancelOrder. The back button uses
 * DismissCancelListener, which does nothing.
 */
package app.feature.openorder

import android.view.Gravity
import android.view.View
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity
import id.co.alrozo.history.R as HistoryR
import java.util.ArrayList
import java.util.Locale

/**
 * Shows the cancel order confirmation [ActionDialog].
 */
        /**
         * Builds the cancel-order confirmation dialog and shows it.
         */
class CancelOrderClick(private val activity: OpenOrderDetailActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        val pairSymbol = activity.pairSymbol
        // Lowercased with Locale.ROOT so the result does not change with the device language. A
        // null base currency stays null.
        val filterBase = activity.baseCurrency?.lowercase(Locale.ROOT)
        val currencySymbol = activity.currencySymbol
        val btnList = ArrayList<ButtonType>()
        val textType = ArrayList<TextType>()
        val headerTitle = activity.resources.getString(HistoryR.string.cancel_order)
        val description = TextType(
            activity.resources.getString(HistoryR.string.cancel_order_aggrement),
            R.attr.design_system_dark_graylish_blue,
            17
        )
        // Position matters here: pairSymbol, the lowercased base currency and currencySymbol fill
        // the listener's orderId, symbol and tradeType parameters in that order, and it forwards
        // them to cancelOrder unchanged.
        val buttons = listOf(
            ButtonType(
                type = R.style.ButtonRedMatchWidth,
                text = activity.resources.getString(HistoryR.string.cancel_order),
                listener = ConfirmCancelListener(activity, pairSymbol, filterBase, currencySymbol)
            ),
            ButtonType(
                type = R.style.ButtonMediumWhiteMatchWidth,
                text = activity.resources.getString(R.string.general_back),
                listener = DismissCancelListener()
            )
        )
        val dialogType = DialogType(
            buttonOrientation = 5,
            headerTitle = headerTitle,
            description = description,
            buttonList = buttons,
            lottieRes = 0
        )
        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = Gravity.CENTER
        dialog.dismissListener = null
        dialog.cancelListener = null
        dialog.show(activity.supportFragmentManager, "")
    }
}
