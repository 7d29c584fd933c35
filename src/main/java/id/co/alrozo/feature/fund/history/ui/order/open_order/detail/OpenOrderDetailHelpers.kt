package id.co.alrozo.feature.fund.history.ui.order.open_order.detail

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import app.chat.startChat
import app.glide2.PictureLoader
import app.market4.MarketCache
import app.order.model.OrderFilled
import box.data.BoxBodyData
import box.data.CustomBoxData
import id.co.alrozo.history.R

/**
 * The trading-fee note under the order's amounts: the detail box shows the member fee text; a
 * second tap on the info icon hides it again. [baseCurrency] holds the order's side and
 * [pairSymbol] its sequence (see OrderDetailStateHandler); the note is the same for every order.
 */
fun OpenOrderDetailActivity.showHowseToolTip(baseCurrency: String?, pairSymbol: String?) {
    val box = binding.cbDetailInfo
    if (box.visibility == View.VISIBLE) {
        box.visibility = View.GONE
        return
    }
    box.setData(
        CustomBoxData(
            body = BoxBodyData(
                iconStart = id.co.alrozo.R.drawable.ic_info_blue,
                textBody = getString(id.co.alrozo.R.string.member_fee_tooltip)
            )
        )
    )
    box.visibility = View.VISIBLE
}

/**
 * Lists the order's fills, one line each: time, filled amount in [baseCurrency] and price in
 * [quoteCurrency].
 */
fun OpenOrderDetailActivity.orderFilledBottomsheet(
    orderItems: List<OrderFilled>,
    baseCurrency: String?,
    quoteCurrency: String?
) {
    val base = baseCurrency.orEmpty().uppercase()
    val quote = quoteCurrency.orEmpty().uppercase()
    val lines = orderItems.map { fill ->
        "${fill.filledOn.orEmpty()}\n${fill.filled.orEmpty()} $base @ ${fill.price.orEmpty()} $quote"
    }.toTypedArray()
    AlertDialog.Builder(this)
        .setItems(lines, null)
        .setNegativeButton(android.R.string.ok, null)
        .show()
}

/** Loads the icon of the coin [symbol] (its market's logo) into this view. */
fun ImageView.loadImageCoin(symbol: String?) {
    if (symbol.isNullOrEmpty()) return
    val market = MarketCache.marketData.value?.marketList?.firstOrNull {
        it.baseCurrency.equals(symbol, ignoreCase = true)
    }
    if (PictureLoader.instance == null) {
        PictureLoader.instance = PictureLoader(context, true)
    }
    PictureLoader.instance?.pictureRequest
        ?.load(market?.urlLogo ?: R.drawable.ic_coin_default_history)
        ?.into(this)
}

/** The help center: opens the support chat; [topic] names the screen it was asked from. */
object HelpUtils {
    const val TRANSACTION_DETAILS = "transaction_details"

    fun intentHelpCenter(context: Context, topic: String) {
        startChat(context)
    }
}

/**
 * A confirm dialog: [title], [message], a positive and a negative button. A non-empty
 * [positiveDescription] / [negativeDescription] becomes its button's content description.
 */
object ErrorDialogCoin5 {
    fun createAlertDialog(
        context: Context,
        title: String,
        message: String,
        positiveText: String,
        positiveDescription: String,
        negativeText: String,
        negativeDescription: String,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ): AlertDialog {
        val dialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> onPositive() }
            .setNegativeButton(negativeText) { _, _ -> onNegative() }
            .setOnCancelListener { onNegative() }
            .create()
        dialog.setOnShowListener {
            if (positiveDescription.isNotEmpty()) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.contentDescription = positiveDescription
            }
            if (negativeDescription.isNotEmpty()) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.contentDescription = negativeDescription
            }
        }
        return dialog
    }
}

/** What the open order screen keeps in storage under an order id. */
sealed class SharedPrefState {
    /** A notice: the cancelled order's [title], the server's [description] and when ([time], ms). */
    data class Error(val title: String, val description: String, val time: Long) : SharedPrefState()
}
