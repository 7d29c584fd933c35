/*
 * Turns the result of the conversion history detail request into what the detail screen shows.
 * Each ApiResult drives the activity's loading indicator. A success with status 1 takes the first
 * conversion from the body, sets the toolbar title and header texts on the
 * StockHistoryDetailBinding, and builds an ordered list of HistoryDetailModel rows. It then hands
 * that list to the detail component in one call. Conversion type USDIDR is the only case laid out
 * with rupiah as the target, and every other type is laid out as a USD target. For pending
 * conversions the rate and, for USDIDR, the received amount come from ExchangeRateProvider rather
 * than from the stored values.
 */
package app.history.conversion

import dateutil.DateFormatter
import app.api4.ApiResult
import api.model.ResponseUnifiedModel
import app.model2.HistoryConversionResponse
import app.ui.bindings2.StockHistoryDetailBinding
import app.ui.common.CurrencyFormatter
import exchangerate.ExchangeRateProvider
import history2.HistoryDetailModel
import history2.HistoryLabelText
import history2.HistoryTextStyling
import history2.HistoryValueTextWithIcon
import id.co.alrozo.R as CoreR
import id.co.alrozo.usstock.history.ui.history_conversion.detail.HistoryDetailConversionActivity
import id.co.alrozo.usstock_history.R
import java.math.BigDecimal
import java.util.Date
import toast.ToastHelper
import androidx.core.content.ContextCompat

/**
 * Written as a plain function of the result, so it can be passed wherever such a callback is
 * expected; it keeps no state beyond the activity it writes into.
 */
class HistoryDetailStateHandler(private val activity: HistoryDetailConversionActivity) :
    (ApiResult<ResponseUnifiedModel<HistoryConversionResponse>>) -> Unit {
    override fun invoke(state: ApiResult<ResponseUnifiedModel<HistoryConversionResponse>>) {
        // Empty hides the loading indicator through showLoading(false) rather than dismissLoading.
        // Success and Failure both dismiss it first.
        when (state) {
            is ApiResult.Empty -> activity.showLoading(false)
            is ApiResult.Success -> {
                activity.dismissLoading()
                val evs = state.data
                // A success with null data only dismisses loading and leaves the screen unchanged,
                // with no message.
                if (evs != null) {
                    // Status 1 is the only value treated as a usable response; any other status
                    // falls through to a toast with the server message.
                    if (evs.status == 1) {
                        val response = evs.returnBody
                        if (!response?.conversions.isNullOrEmpty()) {
                            // Only the first conversion in the list is displayed; the elvis return
                            // ends the whole handler if the list is null at this point.
                            val conversion =
                                response?.conversions?.let { it.first() }
                                    ?: return

                            // The binding is cast on every use, and the cast throws
                            // ClassCastException if the activity's binding is not a
                            // StockHistoryDetailBinding.
                            val toolbar = (activity.binding as StockHistoryDetailBinding).toolbar
                            // The match ignores case, so usdidr also picks the IDR title; a null
                            // or any other conversion type gets the USD title.
                            val currency = if (conversion.conversionType.equals(
                                    "USDIDR",
                                    true
                                )
                            ) {
                                activity.resources.getString(R.string.history_detail_conversion_idr_currency)
                            } else {
                                activity.resources.getString(R.string.history_detail_conversion_usd_currency)
                            }
                            toolbar.setTitle(
                                activity.resources.getString(
                                    R.string.history_detail_conversion_appbar,
                                    currency
                                )
                            )

                            // Rows appear in insertion order: conversion id, request time, success
                            // time when successful, status, convert-to, rate line, conversion
                            // amount, service fee, separator and received amount.
                            val models: ArrayList<HistoryDetailModel> = ArrayList()
                            // A null internal id shows as an empty value rather than failing.
                            val uuidModel = HistoryDetailModel(
                                label = HistoryLabelText(
                                    activity.resources.getString(R.string.history_detail_conversion_conversion_id)
                                ),
                                valueText = conversion.internalConversionId ?: ""
                            )


                            // submitTime is converted to milliseconds and formatted as day, full
                            // month name, four-digit year and 24-hour hour and minute.
                            var tiem =
                                DateFormatter.toMillis(conversion.submitTime)
                            val time = DateFormatter.formatDate(
                                "dd MMMM yyyy HH:mm",
                                Date(tiem)
                            )
                            val submitTimeModel = HistoryDetailModel(
                                label = HistoryLabelText(
                                    activity.resources.getString(R.string.history_detail_conversion_request_time)
                                ),
                                valueText = time
                            )
                            var conversionFeeModel: HistoryDetailModel? = null
                            // The fee counts as free only when it is null, empty or exactly the
                            // string 0. The comparison is literal and case-sensitive, so a value
                            // such as 0.00 takes the else branch and is formatted as a rupiah fee.
                            if (conversion.conversionFee.isNullOrEmpty() || conversion.conversionFee.equals(
                                    "0",
                                    false
                                )
                            ) {
                                // The free text is shown in the green colour resource.
                                conversionFeeModel = HistoryDetailModel(
                                    label = HistoryLabelText(
                                        activity.resources.getString(R.string.history_detail_conversion_service_fee)
                                    ),
                                    valueText = activity.resources.getString(R.string.history_detail_conversion_free),
                                    valueStyling = HistoryTextStyling(
                                        textColor = CoreR.color.ds_green,
                                    )
                                )
                            } else {
                                // A non-zero fee is always shown in rupiah with an Rp prefix and
                                // whole-number formatting, whatever the conversion direction.
                                val token = "Rp"
                                val conversionFee = token + CurrencyFormatter.formatWholeNumber(
                                    conversion.conversionFee ?: "0"
                                )
                                conversionFeeModel = HistoryDetailModel(
                                    label = HistoryLabelText(
                                        activity.resources.getString(R.string.history_detail_conversion_service_fee)
                                    ),
                                    valueText = conversionFee
                                )
                            }
                            // Fallback amount used wherever an amount is null or cannot be
                            // recomputed.
                            val s = "0"
                            // A row with only separatorOnly set draws a divider; it is added after
                            // the fee row and divides the details from the received amount.
                            val separatorModel = HistoryDetailModel(
                                separatorOnly = true
                            )
                            models.add(uuidModel)
                            models.add(submitTimeModel)
                            // Rupiah prefix for the rate line and the rupiah amounts in the middle
                            // block of rows.
                            val token2 = "Rp"

                            // Status matching here ignores case. SUCCESS adds a success-time row
                            // before a green status badge, and PENDING adds only a waiting badge.
                            // Any other value shows the raw status text, or Unknown when it is
                            // null, in the canceled colour with no background.
                            if (conversion.status.equals("SUCCESS", true)) {
                                // successTime uses the same millisecond conversion and date
                                // pattern as the request time.
                                var sTime =
                                    DateFormatter.toMillis(conversion.successTime)
                                val successTime = DateFormatter.formatDate(
                                    "dd MMMM yyyy HH:mm",
                                    Date(
                                        sTime
                                    )
                                )
                                val completionTime =
                                    HistoryDetailModel(
                                        label = HistoryLabelText(
                                            activity.resources.getString(R.string.history_detail_conversion_success_time)
                                        ),
                                        valueText = successTime
                                    )

                                val status = HistoryDetailModel(
                                    label = HistoryLabelText(
                                        activity.resources.getString(R.string.history_detail_conversion_status)
                                    ),
                                    valueText = activity.resources.getString(R.string.history_detail_status_success),
                                    valueStyling = HistoryTextStyling(
                                        styleText = CoreR.style.Body3Regular,
                                        textColor = CoreR.color.ds_green,
                                        bgResource = CoreR.drawable.bg_detail_history_buy_status
                                    )
                                )
                                models.add(completionTime)
                                models.add(status)
                            } else if (conversion.status.equals(
                                    "PENDING",
                                    true
                                )
                            ) {

                                val status = HistoryDetailModel(
                                    label = HistoryLabelText(
                                        activity.resources.getString(R.string.history_detail_conversion_status)
                                    ),
                                    valueText = activity.resources.getString(R.string.history_detail_status_pending),
                                    valueStyling = HistoryTextStyling(
                                        styleText = CoreR.style.Body3Regular,
                                        textResolveColorAttr = CoreR.attr.walletHistoryStatusWaiting,
                                        bgResource = CoreR.drawable.bg_detail_history_waiting_status
                                    )
                                )
                                models.add(status)
                            } else {
                                val status = HistoryDetailModel(
                                    label = HistoryLabelText(
                                        activity.resources.getString(R.string.history_detail_conversion_status)
                                    ),
                                    valueText = conversion.status ?: "Unknown",
                                    valueStyling = HistoryTextStyling(
                                        styleText = CoreR.style.Body3Regular,
                                        textResolveColorAttr = CoreR.attr.walletHistoryStatusCanceled,
                                    )
                                )
                                models.add(status)
                            }
                            // The stored rate is replaced by the live rate only when the status is
                            // exactly PENDING in upper case. Unlike the badge check above, this
                            // check is case-sensitive. A stored rate of exactly 0 is kept.
                            var rate = conversion.conversionRate
                            if (conversion.status.equals("PENDING", false)) {
                                // A null stored rate also differs from "0", so a null rate is
                                // replaced by the live rate as well.
                                if (rate != "0") {
                                    rate = ExchangeRateProvider.currentRate()
                                }
                            }
                            // If the live rate is also null, the rate line shows Rp followed by
                            // the formatted 0.
                            val rateString =
                                rate ?: "0"
                            // The rate line has an empty label and the small flag icon. Both
                            // direction branches insert it between the convert-to row and the
                            // conversion-amount row.
                            val invisibleLabel = HistoryDetailModel(
                                label = HistoryLabelText(
                                    text = ""
                                ),
                                valueText = activity.resources.getString(
                                    R.string.history_detail_conversion_a_dollar_conversion,
                                    token2 + CurrencyFormatter.formatWholeNumber(
                                        rateString
                                    )
                                ),
                                valueIcon = HistoryValueTextWithIcon(
                                    iconDrawable = ContextCompat.getDrawable(
                                        activity,
                                        CoreR.drawable.ic_rounded_flag_en_small
                                    )
                                ),
                                valueStyling = HistoryTextStyling(
                                    styleText = CoreR.style.Body3Regular,
                                )
                            )

                            // For USDIDR the header shows the IDR target with the IDR icon, and
                            // the large amount under it is the rupiah amountTo.
                            if (conversion.conversionType.equals("USDIDR", true)) {

                                (activity.binding as StockHistoryDetailBinding)
                                    .fourthText.setText(
                                        activity.resources.getString(
                                            R.string.history_detail_conversion_top_title,
                                            activity.resources.getString(R.string.history_detail_conversion_idr),
                                            activity.resources.getString(R.string.history_detail_conversion_idr_currency)
                                        )
                                    )
                                (activity.binding as StockHistoryDetailBinding)
                                    .fourthText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        R.drawable.ic_idr_rounded_history_conversion,
                                        0,
                                        0,
                                        0
                                    )
                                var status = conversion.status
                                var amountFrom = conversion.amountFrom
                                var amountTo = conversion.amountTo
                                // For an exactly PENDING status the expected rupiah amount is
                                // amountFrom times the live rate, truncated toward zero to a whole
                                // number. For example, 10.5 times 15000.7 gives 157507.35, shown
                                // as 157507. If amountFrom is exactly 0, the stored amountTo is
                                // kept. If either value is null or not a number, the amount
                                // becomes 0.
                                if (status.equals("PENDING", false)) {
                                    if (amountFrom != "0") {
                                        val from = amountFrom?.toBigDecimalOrNull()
                                        val now = ExchangeRateProvider.currentRate()?.toBigDecimalOrNull()
                                        amountTo = if (from != null && now != null) {
                                            from.multiply(now).setScale(0, java.math.RoundingMode.DOWN)
                                                .toString()
                                        } else {
                                            s
                                        }
                                    }
                                }
                                (activity.binding as StockHistoryDetailBinding)
                                    .thirdText.setText(
                                        token2 + CurrencyFormatter.formatWholeNumber(
                                            amountTo ?: s
                                        )
                                    )
                                // The convert-to row repeats the header text, so the list names
                                // the same target currency.
                                val convertTo = HistoryDetailModel(
                                    label = HistoryLabelText(
                                        activity.resources.getString(R.string.history_detail_conversion_convert_to)
                                    ),
                                    valueText = activity.resources.getString(
                                        R.string.history_detail_conversion_top_title,
                                        activity.resources.getString(R.string.history_detail_conversion_idr),
                                        activity.resources.getString(R.string.history_detail_conversion_idr_currency)
                                    )
                                )
                                // The source side is dollars, shown with a $ prefix and two
                                // decimal places; a null amountFrom shows as 0.
                                val conversionAmount = HistoryDetailModel(
                                    label = HistoryLabelText(
                                        activity.resources.getString(
                                            R.string.history_detail_conversion_conversion_amount,
                                            activity.resources.getString(R.string.history_detail_conversion_usd_currency)
                                        )
                                    ),
                                    valueText = "$" + CurrencyFormatter.formatDecimal(
                                        2,
                                        conversion.amountFrom ?: s
                                    )
                                )
                                // Added in this order so that the rate line sits between the
                                // target currency and the source amount.
                                models.add(convertTo)
                                models.add(invisibleLabel)
                                models.add(conversionAmount)
                            } else {
                                (activity.binding as StockHistoryDetailBinding)
                                    .fourthText.setText(
                                        activity.resources.getString(
                                            R.string.history_detail_conversion_top_title,
                                            activity.resources.getString(R.string.history_detail_conversion_usd),
                                            activity.resources.getString(R.string.history_detail_conversion_usd_currency)
                                        )
                                    )
                                (activity.binding as StockHistoryDetailBinding)
                                    .fourthText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                        CoreR.drawable.ic_rounded_flag_en,
                                        0,
                                        0,
                                        0
                                    )


                                (activity.binding as StockHistoryDetailBinding)
                                    .thirdText.setText(
                                        "$" + CurrencyFormatter.formatDecimal(
                                            2,
                                            conversion.amountTo ?: s
                                        )
                                    )
                                // In the non-USDIDR branch the header shows the USD target with
                                // the flag icon and the $ amountTo to two decimals, with no
                                // pending recomputation. The rows mirror the USDIDR branch with
                                // the currencies swapped.
                                val convertTo = HistoryDetailModel(
                                    label = HistoryLabelText(
                                        activity.resources.getString(R.string.history_detail_conversion_convert_to)
                                    ),
                                    valueText = activity.resources.getString(
                                        R.string.history_detail_conversion_top_title,
                                        activity.resources.getString(R.string.history_detail_conversion_usd),
                                        activity.resources.getString(R.string.history_detail_conversion_usd_currency)
                                    )
                                )
                                // Here the conversion amount is the rupiah amountFrom as a whole
                                // number with an Rp prefix.
                                val conversionAmount = HistoryDetailModel(
                                    label = HistoryLabelText(
                                        activity.resources.getString(
                                            R.string.history_detail_conversion_conversion_amount,
                                            activity.resources.getString(R.string.history_detail_conversion_idr_currency)
                                        )
                                    ),
                                    valueText = token2 + CurrencyFormatter.formatWholeNumber(
                                        conversion.amountFrom ?: s
                                    )
                                )
                                models.add(convertTo)
                                models.add(invisibleLabel)
                                models.add(conversionAmount)
                            }
                            (activity.binding as StockHistoryDetailBinding)
                                .fourthText.compoundDrawablePadding = 14
                            // The fee and separator come after the branch-specific rows, just
                            // above the received amount.
                            models.add(conversionFeeModel)
                            models.add(separatorModel)
                            val token3 = "Rp"

                            // The received amount repeats the pending recomputation used for the
                            // header, so the USDIDR received row matches the rupiah figure at the
                            // top. It calls currentRate again rather than reusing the earlier
                            // value.
                            if (conversion.conversionType.equals("USDIDR", true)) {
                                var status = conversion.status
                                var amountFrom = conversion.amountFrom
                                var amountTo = conversion.amountTo
                                if (status.equals("PENDING", false)) {
                                    if (amountFrom != "0") {
                                        val from = amountFrom?.toBigDecimalOrNull()
                                        val now = ExchangeRateProvider.currentRate()?.toBigDecimalOrNull()
                                        amountTo = if (from != null && now != null) {
                                            from.multiply(now).setScale(0, java.math.RoundingMode.DOWN)
                                                .toString()
                                        } else {
                                            s
                                        }
                                    }
                                }
                                // A semibold label and a larger value style mark the received
                                // amount as the closing row.
                                val receivedAmount = HistoryDetailModel(
                                    label = HistoryLabelText(
                                        activity.resources.getString(R.string.history_detail_conversion_received_amount),
                                        labelStyle = CoreR.style.Sub3SemiBold
                                    ),
                                    valueText = token3 + CurrencyFormatter.formatWholeNumber(
                                        amountTo ?: s
                                    ),
                                    valueStyling = HistoryTextStyling(
                                        styleText = CoreR.style.Sub1Medium,
                                    )
                                )
                                models.add(receivedAmount)
                            } else {
                                // For other types the received amount is the stored dollar
                                // amountTo with two decimals, falling back to 0.0 when null, and
                                // it is never recomputed.
                                val receivedAmount = HistoryDetailModel(
                                    label = HistoryLabelText(
                                        activity.resources.getString(R.string.history_detail_conversion_received_amount),
                                        labelStyle = CoreR.style.Sub3SemiBold
                                    ),
                                    valueText = "$" + CurrencyFormatter.formatDecimal(
                                        2,
                                        conversion.amountTo ?: "0.0"
                                    ),
                                    valueStyling = HistoryTextStyling(
                                        styleText = CoreR.style.Sub1Medium,
                                    )
                                )
                                models.add(receivedAmount)
                            }
                            // setting data
                            (activity.binding as StockHistoryDetailBinding)
                                .detailComponent.setHistoryData(models)
                            (activity.binding as StockHistoryDetailBinding)
                                .fifthText.setText(conversion.internalConversionId)
                        } else if (response != null) {
                            // Reached only when the body exists but holds no conversions; a null
                            // body shows nothing.
                            ToastHelper.showToast(
                                activity,
                                "Data conversion empty",
                                104,
                                duration = 106
                            )
                        }
                    } else {
                        // A null server message still shows a toast, with empty text.
                        val message = evs.message ?: ""
                        ToastHelper.showToast(
                            activity,
                            message,
                            104,
                            duration = 106
                        )
                    }
                }
            }
            is ApiResult.Failure -> {
                // A failure dismisses loading and toasts the error message, or an empty string
                // when there is none.
                activity.dismissLoading()
                val errorMessage =
                    state.message ?: ""
                ToastHelper.showToast(activity, errorMessage, 102)
            }
            else -> {
                // Any ApiResult subtype not matched above only dismisses the loading indicator.
                activity.dismissLoading()
            }
        }
    }
}
