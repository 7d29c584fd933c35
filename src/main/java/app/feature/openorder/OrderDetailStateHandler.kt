/*
 * Turns the order-detail API result into screen state. Empty shows the loader. Failure hides it
 * and shows the server message as a toast if there is one. Success copies the response into fields
 * on the activity and then fills the OpenOrderDetailBinding views. CancelOrderClick and
 * FilledOrderListClick later read these activity fields (orderId, currencySymbol, counter,
 * isCancelled and others), so those clicks only carry real values after a success has been
 * handled. Views that depend on the side compare against "BUY" only, and amount views also switch
 * between Rupiah and price formatting based on the market's first part.
 */
package app.feature.openorder

import android.view.View
import app.api4.ApiResult
import app.util.SharedHelpers
import app.ui.binding7.OpenOrderDetailBinding
import datetime.DateFormatter
import id.co.alrozo.R
import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity
import id.co.alrozo.history.R as HistoryR
import app.glide2.PictureLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.order.model.OpenOrderDetailResponse as OpenOrderDetailBase
import app.order.model.OrderFilledList
import app.sharing.SharedKeyState
import database2.StorageManager
import theme.resolveThemeAttr
import theme.resolveThemeColor
import toast.ToastHelper
import java.util.Date
import java.util.Locale

/**
 * State handler for the order detail request.
 *
 * When result is [ApiResult.Success], this maps [OpenOrderDetailBase] onto all the
 * [OpenOrderDetailBinding] views: amounts, status labels, progress bar, etc.
 */
        /**
         * Populates the entire order-detail UI when [OpenOrderDetailBase] data arrives.
         */
class OrderDetailStateHandler(private val activity: OpenOrderDetailActivity) : (ApiResult<OpenOrderDetailBase>?) -> Unit {
    override fun invoke(result: ApiResult<OpenOrderDetailBase>?) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }
            is ApiResult.Success<OpenOrderDetailBase> -> {
                activity.dismissLoading()
                // The loader is dismissed before this null check. A success without data therefore
                // removes the spinner and leaves every view and activity field as it was.
                val data = result.data ?: return
                // The `as` cast throws ClassCastException if the activity's binding is not an
                // OpenOrderDetailBinding.
                val binding = activity.binding as OpenOrderDetailBinding
                // Keeps the text before the first slash of market, so "IDR/BTC" gives "IDR", and a
                // null market gives an empty string. This value is appended as the currency label
                // after most amounts below, and an "idr" match ignoring case selects Rupiah
                // formatting.
                val quoteCurrencyIdr = data.market?.split("/")?.firstOrNull() ?: ""
                val filledPercentage = data.filledPercentage?.toInt() ?: 0

                // Populate shared fields on the activity
                activity.hasLoaded = data.status == "DONE" || data.status == "CANCELLED"
                activity.orderItems = data.detailTransaction
                activity.quoteAsset = data.symbol
                activity.frozenAsset = data.frozenAsset?.uppercase(Locale.ROOT)
                activity.orderStatus = data.status
                // A null pairTicker is stored as an empty string, so currencySymbol is never null
                // after a success.
                activity.currencySymbol = data.pairTicker ?: ""
                activity.orderId = data.orderId
                // pairSymbol holds the order sequence and baseCurrency holds the side.
                // CancelOrderClick reads both and passes them into the cancel call.
                activity.pairSymbol = data.orderSequence
                activity.baseCurrency = data.side
                activity.pagingState = data.transactionFee
                // counter keeps the filled percentage for FilledOrderListClick to pass on.
                activity.counter = filledPercentage

                // Persist the filled order list of this order
                val orderId = activity.orderId
                // The filled list is stored only when there is an order ID and at least one detail
                // row. It is saved under SharedKeyState.Error with the order ID as the key.
                if (orderId != null && activity.orderItems.isNotEmpty()) {
                    val orderFilledList = OrderFilledList(activity.orderItems)
                    val storageManager = StorageManager(activity)
                    val keyState = SharedKeyState.Error
                    // The write runs in a new scope on the IO dispatcher, so it does not block the
                    // UI thread and is not cancelled along with the activity.
                    CoroutineScope(Dispatchers.IO).launch {
                        storageManager.putModel(keyState, orderId, orderFilledList)
                    }
                }

                // Toolbar title
                val toolbarTitle = when (data.side) {
                    "BUY" -> activity.resources.getString(HistoryR.string.title_order_buy, data.symbol)
                    else  -> activity.resources.getString(HistoryR.string.title_order_sell, data.symbol)
                }
                // Only a side exactly equal to "BUY" gets the buy title. Any other side, including
                // null, gets the sell title.
                binding.toolbar.setTitle(toolbarTitle)

                // Coin icon
                if (PictureLoader.instance == null) {
                    // The loader is created once and kept in PictureLoader.instance, and later
                    // results reuse it.
                    PictureLoader.instance = PictureLoader(activity, true)
                }
                // When assetIcon is null, the default coin drawable is loaded instead.
                PictureLoader.instance?.pictureRequest
                    ?.load(data.assetIcon ?: HistoryR.drawable.ic_coin_default_history)
                    ?.into(binding.coinIcon)

                // Received label
                binding.receivedAmountValue.text = activity.getReceivedAmountLabel(activity.hasLoaded)

                // Title row
                binding.titleText.text = activity.resources.getString(
                    HistoryR.string.format_concat_title_coin, data.displayName, data.symbol
                )

                // Amount label
                binding.amountValue.text = activity.buildAmountLabel(data, quoteCurrencyIdr)

                // Order status label
                activity.showStatus(data.status)

                // Order ID
                binding.orderIdValue.text = data.orderId

                // Created on
                val createdOn = DateFormatter.formatDate(
                    "dd MMMM yyyy HH:mm",
                    Date(DateFormatter.parseTimestamp(data.createdOn))
                )
                binding.createdOnValue.text = createdOn

                // Finished on (only when the order is done or cancelled)
                binding.finishedOnLabel.visibility = View.GONE
                binding.finishedOnValue.visibility = View.GONE
                // hasLoaded is true only for the exact statuses "DONE" or "CANCELLED". Both
                // finished-on views are hidden first, so a later result for an unfinished order
                // hides them again.
                if (activity.hasLoaded) {
                    binding.finishedOnLabel.visibility = View.VISIBLE
                    binding.finishedOnValue.visibility = View.VISIBLE
                    // The parsed value goes to Date(long), so parseTimestamp's result is treated
                    // as milliseconds since the epoch.
                    val finishedOn = DateFormatter.formatDate(
                        "dd MMMM yyyy HH:mm",
                        Date(DateFormatter.parseTimestamp(data.finishedOn))
                    )
                    binding.finishedOnValue.text = finishedOn
                }

                // Average price
                binding.averagePriceValue.text = activity.resources.getString(
                    HistoryR.string.format_concat_two_string,
                    data.averageCoinPrice?.let { SharedHelpers.formatPrice(it, activity.currencySymbol, true) },
                    quoteCurrencyIdr
                )

                // Received / paid amount
                binding.receivedValue.text = if (data.side == "BUY") {
                    // The quote check ignores case. IDR uses totalOrder through SharedHelpers.formatRupiah, and any other
                    // quote uses the USDT field through SharedHelpers.formatPrice. A SELL order shows the coin quantity
                    // in data.symbol instead, and the filled row below mirrors this.
                    if (quoteCurrencyIdr.equals("idr", ignoreCase = true)) {
                        activity.resources.getString(
                            HistoryR.string.format_concat_two_string,
                            data.totalOrder?.let { SharedHelpers.formatRupiah(it, null) },
                            quoteCurrencyIdr
                        )
                    } else {
                        activity.resources.getString(
                            HistoryR.string.format_concat_two_string,
                            data.totalOrderUsdt?.let { SharedHelpers.formatPrice(it, activity.currencySymbol, true) },
                            quoteCurrencyIdr
                        )
                    }
                } else {
                    activity.resources.getString(
                        HistoryR.string.format_concat_two_string,
                        data.quantity?.let { SharedHelpers.formatCoinAmount(it) },
                        data.symbol
                    )
                }

                // Filled amount (concat form)
                binding.filledValue.text = if (data.side == "BUY") {
                    activity.resources.getString(
                        HistoryR.string.format_concat_two_string_equal,
                        data.quantity?.let { SharedHelpers.formatCoinAmount(it) },
                        data.symbol
                    )
                } else {
                    if (quoteCurrencyIdr.equals("idr", ignoreCase = true)) {
                        activity.resources.getString(
                            HistoryR.string.format_concat_two_string_equal,
                            data.totalOrder?.let { SharedHelpers.formatRupiah(it, null) },
                            quoteCurrencyIdr
                        )
                    } else {
                        activity.resources.getString(
                            HistoryR.string.format_concat_two_string_equal,
                            data.totalOrderUsdt?.let { SharedHelpers.formatPrice(it, activity.currencySymbol, true) },
                            quoteCurrencyIdr
                        )
                    }
                }

                // Total filled
                binding.totalValue.text = if (data.side == "BUY") {
                    // For BUY, the total row uses the filled totals (totalOrderFilled for IDR,
                    // totalOrderFilledUsdt otherwise). Any other side shows filledQuantity in the
                    // coin symbol.
                    if (quoteCurrencyIdr.equals("idr", ignoreCase = true)) {
                        activity.resources.getString(
                            HistoryR.string.format_concat_two_string,
                            data.totalOrderFilled?.let { SharedHelpers.formatRupiah(it, null) },
                            quoteCurrencyIdr
                        )
                    } else {
                        activity.resources.getString(
                            HistoryR.string.format_concat_two_string,
                            data.totalOrderFilledUsdt?.let { SharedHelpers.formatPrice(it, activity.currencySymbol, true) },
                            quoteCurrencyIdr
                        )
                    }
                } else {
                    activity.resources.getString(
                        HistoryR.string.format_concat_two_string,
                        data.filledQuantity?.let { SharedHelpers.formatCoinAmount(it) },
                        data.symbol
                    )
                }

                // Trading fee
                val fee = data.transactionFee?.totalFee ?: "0"
                // The fee is compared as a string. Only an exact "0", including a missing fee that
                // defaulted to "0", uses the plain two-part format. A value such as "0.0" goes
                // through format_concat_fee.
                binding.feeValue.text = if (fee == "0") {
                    activity.resources.getString(
                        HistoryR.string.format_concat_two_string,
                        SharedHelpers.formatPrice(fee, activity.currencySymbol, true),
                        quoteCurrencyIdr
                    )
                } else {
                    activity.resources.getString(
                        HistoryR.string.format_concat_fee,
                        SharedHelpers.formatPrice(fee, activity.currencySymbol, true),
                        quoteCurrencyIdr
                    )
                }
                // The fee label and received label both depend on hasLoaded, so they change once
                // the order reaches DONE or CANCELLED.
                binding.feeLabel.text = activity.getTradingFeeLabel(activity.hasLoaded)

                binding.receivedLabel.text = activity.getReceivedAmountLabel(activity.hasLoaded)
                // amountValueSecond gets the same text as amountValue, built again from the same
                // data.
                binding.amountValueSecond.text = activity.buildAmountLabel(data, quoteCurrencyIdr)

                // Filled quantity value
                binding.priceValue.text = if (data.side == "BUY") {
                    // For BUY, this row uses filledQuantityIdr for IDR markets and
                    // filledQuantityUsdt otherwise. Other sides show filledQuantity in the coin.
                    if (quoteCurrencyIdr.equals("idr", ignoreCase = true)) {
                        activity.resources.getString(
                            HistoryR.string.format_concat_two_string_equal,
                            data.filledQuantityIdr?.let { SharedHelpers.formatRupiah(it, null) },
                            quoteCurrencyIdr
                        )
                    } else {
                        activity.resources.getString(
                            HistoryR.string.format_concat_two_string_equal,
                            data.filledQuantityUsdt?.let { SharedHelpers.formatPrice(it, activity.currencySymbol, true) },
                            quoteCurrencyIdr
                        )
                    }
                } else {
                    activity.resources.getString(
                        HistoryR.string.format_concat_two_string_equal,
                        data.filledQuantity?.let { SharedHelpers.formatCoinAmount(it) },
                        data.symbol
                    )
                }

                binding.transactionIdValue.text = data.orderId

                // Status pill label (Buy Limit / Sell Limit / etc.)
                val tradeType = when (data.side) {
                    "BUY"  -> activity.resources.getString(HistoryR.string.history_trade_buy)
                    else   -> activity.resources.getString(HistoryR.string.history_trade_sell)
                }
                // STOP_LIMIT and LIMIT each have their own string. Any other order type, including
                // null, is labelled as market, and the buy or sell word is put into every variant.
                val statusText = when (data.orderType) {
                    "STOP_LIMIT" -> activity.resources.getString(HistoryR.string.order_stop_limit, tradeType)
                    "LIMIT"      -> activity.resources.getString(HistoryR.string.order_limit, tradeType)
                    else         -> activity.resources.getString(HistoryR.string.order_market, tradeType)
                }
                binding.statusValue.text = statusText
                binding.statusValue.setTextColor(
                    when (data.side) {
                        "BUY"  -> resolveThemeColor(R.attr.walletHistoryStatusBuy, activity)
                        else   -> resolveThemeColor(R.attr.walletHistoryStatusSell, activity)
                    }
                )

                // Stop price (only for STOP_LIMIT)
                binding.stopPriceValue.visibility = View.GONE
                binding.stopPriceLabel.visibility = View.GONE
                // The stop price views are hidden first and shown only for STOP_LIMIT, so
                // switching to another order type hides them again.
                if (data.orderType == "STOP_LIMIT") {
                    binding.stopPriceValue.visibility = View.VISIBLE
                    binding.stopPriceLabel.visibility = View.VISIBLE
                    binding.stopPriceValue.text = activity.resources.getString(
                        HistoryR.string.format_concat_two_string,
                        data.stopPrice?.let { SharedHelpers.formatPrice(it, activity.currencySymbol, true) },
                        quoteCurrencyIdr
                    )
                }

                // Cancelled banner
                val isCancelled = data.status.equals("cancelled", ignoreCase = true)
                // isCancelled ignores case, but hasLoaded and the progress colour need the exact
                // "CANCELLED". For example, a status of "cancelled" shows the cancel info but
                // keeps the finished-on rows hidden and the bar blue.
                activity.isCancelled = isCancelled
                binding.cancelInfoLabel.visibility = View.GONE
                binding.cancelInfoValue.visibility = View.GONE
                // The cancel info views and the cancel button are hidden on every success.
                // showCanceledInfo then gets the unfilled quantity and symbol only when the order
                // is cancelled.
                binding.cancelButton.visibility = View.GONE
                if (isCancelled) {
                    activity.showCanceledInfo(data.unfilledQuantity, data.symbol)
                }

                // Progress bar / percentage
                binding.progressBar.progress = filledPercentage
                // The text uses the same integer as the bar, so a null percentage shows "0%".
                binding.progressText.text = "$filledPercentage%"
                // 100% is checked first, so a fully filled order is green even when its status is
                // CANCELLED. For example, 40% with status "CANCELLED" gives the grayish blue, and
                // 40% while still open gives strong blue.
                binding.progressBar.indicatorColor = when {
                    filledPercentage == 100 ->
                        resolveThemeAttr(R.attr.design_system_green, activity).data
                    activity.orderStatus == "CANCELLED" ->
                        resolveThemeAttr(R.attr.design_system_secondary_grayish_blue, activity).data
                    else ->
                        resolveThemeAttr(R.attr.design_system_strong_blue, activity).data
                }
            }
            is ApiResult.Failure -> {
                activity.dismissLoading()
                // A failure with a null message only hides the loader and shows no toast.
                result.message?.let { msg ->
                    ToastHelper.showToast(activity, msg, 102, true)
                }
            }
            else -> {
                // Any other result, including null, only hides the loader.
                activity.dismissLoading()
            }
        }
    }
}
