/*
 * Renders an order-history detail screen from each API result passed into this observer. Empty
 * shows the loading state. Failure hides it and toasts any message, and Success fills the
 * activity's fields and the views in its binding. The Success path first copies response values
 * into shared activity state (isLoading, isLiteFee, items, orderStatus, baseSymbol and others),
 * then reads several of them back while formatting, so those assignments must run before the view
 * code. Amounts switch between IDR and Usdt-suffixed response fields by the quote currency taken
 * from the market pair, and status picks the badge, the visible rows and the cancelled-order
 * remaining amount.
 */
package app.orderdetail

import androidx.core.content.ContextCompat
import app.util.SharedHelpers
import app.ui.binding7.OrderHistoryDetailBinding
import datetime.DateFormatter
import id.co.alrozo.feature.fund.history.ui.order.order_history.detail.OrderHistoryDetailActivity
import app.glide2.PictureLoader
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.api4.ApiResult
import app.order.model.OrderFilledList
import app.order.model.OrderHistoryDetailResponse
import app.order.model.PutModelContinuation
import app.sharing.SharedKeyState
import database2.StorageManager
import theme.resolveThemeAttr
import theme.resolveThemeColor
import toast.ToastHelper

/**
 * A one-argument callback: it extends Lambda with arity 1 and implements (Any?) -> Unit, so it can
 * be handed to anything expecting that function type. It writes all its results into the activity
 * it holds.
 */
class OrderDetailStateObserver(
    val activity: OrderHistoryDetailActivity,
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * Precondition: the argument must be a non-null ApiResult, because the unchecked cast on the
     * next line throws for null or for any other type.
     */
    override fun invoke(apiResult: Any?) {
        val result = apiResult as ApiResult<*>
        when (result) {
            is ApiResult.Empty -> activity.showLoading(true)
            is ApiResult.Success -> {
                // Loading is dismissed before the null check so that a Success with no data still
                // hides the spinner.
                activity.dismissLoading()
                val response = result.data as OrderHistoryDetailResponse?
                if (response == null) {
                    // A null payload leaves every activity field and view exactly as the previous
                    // result set them.
                    return
                }

                // The activity's binding must already exist here, because the !! throws if it is
                // null.
                val binding = activity.binding!! as OrderHistoryDetailBinding
                // Quote currency: the last part of the "/"-separated market pair
                val quote = response.market?.split("/")?.lastOrNull() ?: ""
                // A null percentage becomes 0. This value feeds selectedTab, the progress bar, the
                // percent text and the green 100 check at the end.
                val progress = response.filledPercentage?.toInt() ?: 0

                // Exact, case-sensitive match: isLoading is true only for DONE or CANCELLED. It
                // later chooses the received and fee labels and whether the finished date and
                // average price rows appear.
                activity.isLoading = response.status == "DONE" || response.status == "CANCELLED"
                // Only the exact source "lite" sets the flag. It changes the row visibility for
                // REJECTED orders and the wording of the side label.
                activity.isLiteFee = response.source == "lite"
                activity.items = response.detailTransaction
                activity.orderType = response.symbol
                response.frozenAsset?.uppercase(Locale.ROOT)
                activity.orderStatus = response.status
                activity.orderMethod = response.side
                activity.baseSymbol = response.pairTicker ?: ""
                activity.orderId = response.orderId
                // When the response has no transactionFee, the previous filledState is kept rather
                // than cleared.
                activity.filledState = response.transactionFee ?: activity.filledState
                // The truncated fill percentage is stored as selectedTab.
                activity.selectedTab = progress

                val orderId = activity.orderId
                // Items are persisted only when there is an order id and at least one detail
                // transaction.
                if (orderId != null && activity.items.isNotEmpty()) {
                    val data = activity.items
                    val orderFilledList = OrderFilledList(data)
                    val storageManager = StorageManager(activity)
                    // This is fire-and-forget. The launched Job runs on a fresh IO scope that
                    // nothing here stores, awaits or cancels, so the view updates below continue
                    // at once, and the write is not bound to the activity's lifecycle.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = PutModelContinuation(storageManager, SharedKeyState.Error, orderId, orderFilledList)
                    )
                }

                // Only side "BUY" gets the buy title. Every other value, including null, falls to
                // the sell title.
                val detailTitle = if (response.side == "BUY") {
                    activity.resources.getString(id.co.alrozo.history.R.string.title_order_buy, response.symbol)
                } else {
                    activity.resources.getString(id.co.alrozo.history.R.string.title_order_sell, response.symbol)
                }
                binding.toolbar.setTitle(detailTitle)

                // The shared PictureLoader is created on first use with this activity. Later
                // results reuse whatever instance already exists.
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(activity, true)
                }

                val loader = PictureLoader.instance
                if (loader != null) {
                    // When the loader has no pictureRequest, the coin icon is simply left
                    // unchanged. A null assetIcon loads the default coin drawable instead.
                    val pictureRequest = loader.pictureRequest
                    if (pictureRequest != null) {
                        pictureRequest
                            .load(response.assetIcon ?: id.co.alrozo.history.R.drawable.ic_coin_default_history)
                            ?.into(binding.coinIcon)
                    }
                }

                // The label depends on the isLoading flag set above, so it differs between
                // DONE/CANCELLED orders and all others.
                binding.receivedAmountLabel.setText(activity.getReceivedAmountLabel(activity.isLoading))
                binding.coinTitle.setText(
                    activity.resources.getString(id.co.alrozo.history.R.string.format_concat_title_coin, response.displayName, response.symbol)
                )
                binding.orderAmount.setText(activity.formatOrderAmount(response, quote))
                // 8 is View.GONE and 0 is View.VISIBLE. The info box is reset to hidden here so
                // that only the REJECTED and cancelled branches below can show it again.
                binding.infoContainer.setVisibility(8)

                val status = response.status
                val filledQuantity = response.filledQuantity
                // These completed, success and green defaults apply to any status the when below
                // does not list, including null or an unknown value.
                var backgroundResId = id.co.alrozo.R.drawable.bg_detail_history_success_status
                var label = activity.resources.getString(id.co.alrozo.history.R.string.completed)
                var textColor = ContextCompat.getColor(activity, id.co.alrozo.R.color.green)

                // Each branch overrides only what it needs. Anything it leaves alone keeps the
                // defaults above.
                when (status) {
                    "PARTIALLY_FILLED", "NEW" -> {
                        label = activity.resources.getString(id.co.alrozo.history.R.string.in_process)
                        backgroundResId = id.co.alrozo.R.drawable.bg_detail_history_waiting_status
                        textColor = ContextCompat.getColor(activity, id.co.alrozo.R.color.light_secondary_shade_grayish_blue)
                    }
                    "REJECTED" -> {
                        label = activity.resources.getString(id.co.alrozo.history.R.string.rejected)
                        backgroundResId = id.co.alrozo.R.drawable.bg_detail_history_cancel_status
                        textColor = ContextCompat.getColor(activity, id.co.alrozo.R.color.red)

                        // A rejected order hides the divider, shows the info box and fills it with
                        // the rejected message. The non-lite REJECTED branch further down turns
                        // the divider back on.
                        binding.sectionDivider.setVisibility(8)
                        binding.infoContainer.setVisibility(0)
                        val message = activity.resources.getString(id.co.alrozo.history.R.string.rejected_message)
                        activity.showDetailInfo(message)
                    }
                    "CANCELLED" -> {
                        // A cancelled order that was partly filled is shown as completed
                        val quantity = filledQuantity?.toDoubleOrNull()
                        // For example, filledQuantity "0.5" shows completed on the success
                        // background with the default green text. A value of "0", null or
                        // non-numeric parses to 0.0 or null and shows canceled.
                        if ((quantity ?: 0.0) > 0.0) {
                            label = activity.resources.getString(id.co.alrozo.history.R.string.completed)
                            backgroundResId = id.co.alrozo.R.drawable.bg_detail_history_success_status
                        } else {
                            label = activity.resources.getString(id.co.alrozo.history.R.string.canceled)
                            backgroundResId = id.co.alrozo.history.R.drawable.bg_canceled_status
                            // The cancelled text color comes from a theme attribute. The
                            // TypedArray is recycled right after its single read because it comes
                            // from a shared pool.
                            val typedValue = activity.theme.obtainStyledAttributes(
                                intArrayOf(id.co.alrozo.R.attr.text_color_cancelled_status)
                            )
                            textColor = ContextCompat.getColor(
                                activity,
                                typedValue.getResourceId(0, -1)
                            )
                            typedValue.recycle()
                        }
                    }
                    "DONE" -> {
                        label = activity.resources.getString(id.co.alrozo.history.R.string.completed)
                        backgroundResId = id.co.alrozo.R.drawable.bg_detail_history_success_status
                    }
                }

                // Applied after the when so that whichever branch ran decides the final badge.
                binding.statusLabel.setTextColor(textColor)
                binding.statusLabel.setBackgroundResource(backgroundResId)
                binding.statusLabel.setText(label)
                binding.orderIdValue.setText(response.orderId)

                // The server timestamp goes through DateFormatter.toMillis and is formatted as
                // day, full month name, year and 24-hour time.
                val createdOn = DateFormatter.format(
                    "dd MMMM yyyy HH:mm",
                    Date(DateFormatter.toMillis(response.createdOn))
                )
                binding.createdDateValue.setText(createdOn)

                // Visibility matrix: lite with REJECTED hides the finished, average and filled
                // rows. Non-lite REJECTED shows them. Other statuses that are not DONE/CANCELLED,
                // and lite DONE/CANCELLED, hide them. Non-lite DONE/CANCELLED takes the outer
                // else.
                if (!activity.isLoading || activity.isLiteFee) {
                    if (activity.isLiteFee && status == "REJECTED") {
                        binding.finishedDateLabel.setVisibility(8)
                        binding.finishedDateValue.setVisibility(8)
                        binding.averagePriceValue.setVisibility(8)
                        binding.sectionDivider.setVisibility(8)
                        binding.filledTotalLabel.setVisibility(8)
                        binding.filledTotalValue.setVisibility(8)
                    } else if (!activity.isLiteFee && status == "REJECTED") {
                        binding.finishedDateLabel.setVisibility(0)
                        binding.finishedDateValue.setVisibility(0)
                        binding.averagePriceValue.setVisibility(0)
                        binding.sectionDivider.setVisibility(0)
                        val finishedOn = DateFormatter.format(
                            "dd MMMM yyyy HH:mm",
                            Date(DateFormatter.toMillis(response.finishedOn))
                        )
                        binding.finishedDateValue.setText(finishedOn)
                        binding.averagePriceValue.setText(activity.formatAveragePrice(response, quote))
                        binding.filledTotalLabel.setVisibility(0)
                        binding.filledTotalValue.setVisibility(0)
                    } else {
                        binding.finishedDateLabel.setVisibility(8)
                        binding.finishedDateValue.setVisibility(8)
                        binding.averagePriceValue.setVisibility(8)
                        binding.sectionDivider.setVisibility(8)
                        binding.filledTotalLabel.setVisibility(8)
                        binding.filledTotalValue.setVisibility(8)
                    }
                } else {
                    // Only non-lite DONE/CANCELLED orders arrive here. This branch shows the
                    // finished date and average price but leaves the filled total rows' visibility
                    // untouched.
                    binding.finishedDateLabel.setVisibility(0)
                    binding.finishedDateValue.setVisibility(0)
                    binding.averagePriceValue.setVisibility(0)
                    binding.sectionDivider.setVisibility(0)
                    val finishedOn = DateFormatter.format(
                        "dd MMMM yyyy HH:mm",
                        Date(DateFormatter.toMillis(response.finishedOn))
                    )
                    binding.finishedDateValue.setText(finishedOn)
                    binding.averagePriceValue.setText(activity.formatAveragePrice(response, quote))
                }

                // The average coin price is formatted with the base symbol and paired with the
                // quote currency.
                binding.priceValue.setText(
                    activity.resources.getString(
                        id.co.alrozo.history.R.string.format_concat_two_string,
                        response.averageCoinPrice?.let { SharedHelpers.formatPrice(it, activity.baseSymbol ?: "", true) },
                        quote
                    )
                )

                // A buy shows the order total in the quote currency: IDR totals go through
                // formatRupiah, and all other quotes use the Usdt fields. A sell, or any other
                // side, shows the coin quantity with the symbol.
                binding.orderTotalValue.setText(
                    if (response.side == "BUY") {
                        val value = if (quote.equals("idr", ignoreCase = true)) {
                            response.totalOrder?.let { SharedHelpers.formatRupiah(it, null) }
                        } else {
                            response.totalOrderUsdt?.let { SharedHelpers.formatPrice(it, activity.baseSymbol, true) }
                        }
                        activity.resources.getString(id.co.alrozo.history.R.string.format_concat_two_string, value, quote)
                    } else {
                        activity.resources.getString(
                            id.co.alrozo.history.R.string.format_concat_two_string,
                            response.quantity?.let { SharedHelpers.formatCoinAmount(it) },
                            response.symbol
                        )
                    }
                )

                // The same buy/sell and IDR/other split as the order total above, applied to the
                // filled fields.
                binding.filledTotalValue.setText(
                    if (response.side == "BUY") {
                        val value = if (quote.equals("idr", ignoreCase = true)) {
                            response.totalOrderFilled?.let { SharedHelpers.formatRupiah(it, null) }
                        } else {
                            response.totalOrderFilledUsdt?.let { SharedHelpers.formatPrice(it, activity.baseSymbol, true) }
                        }
                        activity.resources.getString(id.co.alrozo.history.R.string.format_concat_two_string, value, quote)
                    } else {
                        activity.resources.getString(
                            id.co.alrozo.history.R.string.format_concat_two_string,
                            response.filledQuantity?.let { SharedHelpers.formatCoinAmount(it) },
                            response.symbol
                        )
                    }
                )

                // A missing transactionFee or totalFee counts as "0". Only the exact string "0"
                // uses the plain two-string format. Any other text, including "0.0", goes through
                // format_concat_fee.
                val fee = response.transactionFee?.totalFee ?: "0"
                val feeText = if (fee == "0") {
                    val compactFee = SharedHelpers.formatPrice(fee, activity.baseSymbol, true)
                    activity.resources.getString(
                        id.co.alrozo.history.R.string.format_concat_two_string,
                        compactFee,
                        quote
                    )
                } else {
                    activity.resources.getString(
                        id.co.alrozo.history.R.string.format_concat_fee,
                        SharedHelpers.formatPrice(fee, activity.baseSymbol, true),
                        quote
                    )
                }
                binding.feeValue.setText(feeText)

                // Both labels are chosen by the isLoading flag, so they stay consistent with the
                // receivedAmountLabel set earlier.
                binding.feeLabel.setText(activity.getTradingFeeLabel(activity.isLoading))
                binding.detailReceivedAmountLabel.setText(activity.getReceivedAmountLabel(activity.isLoading))
                binding.detailOrderAmount.setText(activity.formatOrderAmount(response, quote))

                // Uses the "_equal" format variant. A buy picks filledQuantityIdr or
                // filledQuantityUsdt by quote, and a sell shows filledQuantity in coin units.
                binding.filledAmountValue.setText(
                    if (response.side == "BUY") {
                        val value = if (quote.equals("idr", ignoreCase = true)) {
                            response.filledQuantityIdr?.let { SharedHelpers.formatRupiah(it, null) }
                        } else {
                            response.filledQuantityUsdt?.let { SharedHelpers.formatPrice(it, activity.baseSymbol, true) }
                        }
                        activity.resources.getString(id.co.alrozo.history.R.string.format_concat_two_string_equal, value, quote)
                    } else {
                        activity.resources.getString(
                            id.co.alrozo.history.R.string.format_concat_two_string_equal,
                            response.filledQuantity?.let { SharedHelpers.formatCoinAmount(it) },
                            response.symbol
                        )
                    }
                )

                binding.detailOrderIdValue.setText(response.orderId)

                // Four wordings: buy or sell, each in a lite and a regular form. Any side other
                // than "BUY" counts as sell.
                val sideLabel = if (activity.isLiteFee) {
                    if (response.side == "BUY") {
                        activity.resources.getString(id.co.alrozo.history.R.string.history_trade_buy_lite)
                    } else {
                        activity.resources.getString(id.co.alrozo.history.R.string.history_trade_sell_lite)
                    }
                } else if (response.side == "BUY") {
                    activity.resources.getString(id.co.alrozo.history.R.string.history_trade_buy)
                } else {
                    activity.resources.getString(id.co.alrozo.history.R.string.history_trade_sell)
                }

                // Only STOP_LIMIT and LIMIT are recognised. Every other orderType, including null,
                // is labelled as a market order.
                val typeLabel = when (response.orderType) {
                    "STOP_LIMIT" -> activity.resources.getString(id.co.alrozo.history.R.string.order_stop_limit, sideLabel)
                    "LIMIT" -> activity.resources.getString(id.co.alrozo.history.R.string.order_limit, sideLabel)
                    else -> activity.resources.getString(id.co.alrozo.history.R.string.order_market, sideLabel)
                }
                binding.orderTypeValue.setText(typeLabel)
                // The text color follows the side, with non-"BUY" values using the sell color.
                binding.orderTypeValue.setTextColor(
                    if (response.side == "BUY") {
                        resolveThemeColor(id.co.alrozo.R.attr.walletHistoryStatusBuy, activity)
                    } else {
                        resolveThemeColor(id.co.alrozo.R.attr.walletHistoryStatusSell, activity)
                    }
                )

                // The stop price is hidden first so that a previous STOP_LIMIT result cannot leave
                // it visible on a reused binding.
                binding.stopPriceValue.setVisibility(8)
                binding.stopPriceLabel.setVisibility(8)
                if (response.orderType == "STOP_LIMIT") {
                    binding.stopPriceValue.setVisibility(0)
                    binding.stopPriceLabel.setVisibility(0)
                    binding.stopPriceValue.setText(
                        activity.resources.getString(
                            id.co.alrozo.history.R.string.format_concat_two_string,
                            response.stopPrice?.let { SharedHelpers.formatPrice(it, activity.baseSymbol, true) },
                            quote
                        )
                    )
                }

                // Unlike the exact "CANCELLED" checks above, this test ignores case. Its result is
                // also stored in isFilled.
                val isCanceled = response.status.equals("cancelled", ignoreCase = true)
                activity.isFilled = isCanceled
                binding.remainingAmountValue.setVisibility(8)
                binding.remainingAmountLabel.setVisibility(8)

                if (isCanceled) {
                    binding.infoContainer.setVisibility(0)
                    // The refund currency named in the message is the quote for buys and the coin
                    // symbol for anything else.
                    val targetCoin = if (response.side.equals("BUY", ignoreCase = true)) {
                        quote.uppercase(Locale.ROOT)
                    } else {
                        response.symbol?.uppercase(Locale.ROOT)
                    }
                    val message = activity.resources.getString(id.co.alrozo.history.R.string.order_canceled_desc, targetCoin)
                    activity.showDetailInfo(message)

                    // Blank or unparsable amounts count as zero
                    val totalValue = if (quote.equals("idr", ignoreCase = true)) {
                        // For example, null or "" becomes "0" and parses to zero. A non-numeric
                        // string makes BigDecimal throw, and runCatching turns that into ZERO as
                        // well.
                        runCatching { BigDecimal((response.totalOrderFilled ?: "").ifBlank { "0" }) }
                            .getOrDefault(BigDecimal.ZERO)
                    } else {
                        runCatching { BigDecimal((response.totalOrderFilledUsdt ?: "").ifBlank { "0" }) }
                            .getOrDefault(BigDecimal.ZERO)
                    }

                    // The remaining amount appears only when something was filled. Otherwise the
                    // else branch also hides the info box, removing the cancel message that was
                    // just shown.
                    if (totalValue > BigDecimal.ZERO) {
                        binding.remainingAmountValue.setVisibility(0)
                        binding.remainingAmountLabel.setVisibility(0)
                        binding.infoContainer.setVisibility(0)
                        binding.sectionDivider.setVisibility(0)

                        val suffix = if (response.side.equals("BUY", ignoreCase = true)) {
                            quote.uppercase(Locale.ROOT)
                        } else {
                            response.symbol
                        }

                        // For a buy, the unfilled value is totalOrder minus totalOrderFilled: for
                        // example, 100000 − 40000 gives 60000 in IDR. For a sell, the amount is
                        // unfilledQuantity in coin units.
                        val amount = if (response.side.equals("BUY", ignoreCase = true)) {
                            // Unfilled part of a buy order: total order minus the filled total
                            if (quote.equals("idr", ignoreCase = true)) {
                                val totalOrder = runCatching { BigDecimal((response.totalOrder ?: "").ifBlank { "0" }) }
                                    .getOrDefault(BigDecimal.ZERO)
                                val totalOrderFilled = runCatching { BigDecimal((response.totalOrderFilled ?: "").ifBlank { "0" }) }
                                    .getOrDefault(BigDecimal.ZERO)
                                val refund = totalOrder.subtract(totalOrderFilled)
                                // toPlainString keeps large or very small BigDecimal results out
                                // of exponent notation before they are formatted.
                                SharedHelpers.formatRupiah(refund.toPlainString(), null)
                            } else {
                                val totalOrder = runCatching { BigDecimal((response.totalOrderUsdt ?: "").ifBlank { "0" }) }
                                    .getOrDefault(BigDecimal.ZERO)
                                val totalOrderFilled = runCatching { BigDecimal((response.totalOrderFilledUsdt ?: "").ifBlank { "0" }) }
                                    .getOrDefault(BigDecimal.ZERO)
                                val refund = totalOrder.subtract(totalOrderFilled)
                                // The non-IDR refund uses the Usdt totals and is formatted with
                                // the base symbol, like the other non-IDR prices.
                                SharedHelpers.formatPrice(refund.toPlainString(), activity.baseSymbol, true)
                            }
                        } else {
                            response.unfilledQuantity?.let { SharedHelpers.formatCoinAmount(it) }
                        }

                        // The suffix is the uppercased quote for buys and the raw symbol for
                        // sells.
                        binding.remainingAmountValue.setText(
                            activity.resources.getString(id.co.alrozo.history.R.string.format_concat_two_string, amount, suffix)
                        )
                    } else {
                        binding.remainingAmountValue.setVisibility(8)
                        binding.remainingAmountLabel.setVisibility(8)
                        binding.infoContainer.setVisibility(8)
                        binding.sectionDivider.setVisibility(8)
                    }
                }

                // For example, a progress of 45 fills the bar to 45 and shows "45%".
                binding.progressIndicator.setProgress(progress)
                binding.progressPercentage.setText("$progress%")
                // The 100 check comes first, so a fully filled order is green even when cancelled.
                // Only an exact "CANCELLED" status gets gray, and everything else is blue.
                val indicatorColor = if (progress == 100) {
                    resolveThemeAttr(id.co.alrozo.R.attr.design_system_green, activity).data
                } else if (activity.orderStatus == "CANCELLED") {
                    resolveThemeAttr(id.co.alrozo.R.attr.design_system_secondary_grayish_blue, activity).data
                } else {
                    resolveThemeAttr(id.co.alrozo.R.attr.design_system_strong_blue, activity).data
                }
                binding.progressIndicator.setIndicatorColor(indicatorColor)
            }
            is ApiResult.Failure -> {
                // On Failure the loading state is hidden, and a toast appears only when the
                // message is non-null. Any other ApiResult subtype just hides the loading state.
                activity.dismissLoading()
                result.message?.let { ToastHelper.showToast(activity, it, 102) }
            }
            else -> activity.dismissLoading()
        }
    }
}
