/*
 * Applies the result of a trade-detail request to a history fragment's views. A successful
 * response with status 1 sets a progress bar and its percent label. It picks an indicator color
 * and an optional description from the order status and fills the activity list adapter. A
 * response with any other status, or a failure result, shows a toast with the server message
 * instead. The handler reads the fragment's binding, adapter and context directly, and
 * requireContext throws when the fragment is detached, so it must only run while the fragment is
 * attached with a live view.
 */
package app.history.trade

import android.view.View
import androidx.core.content.ContextCompat
import api.model.ResponseUnifiedModel
import app.api4.ApiResult
import app.model2.HistoryTradeDetailResponse
import id.co.alrozo.R
import id.co.alrozo.usstock.history.ui.history_trade.trade_activities.HistoryTradeActivitiesFragment
import preferences.UserPreferences
import database2.PrefsHelper
import toast.ToastHelper

/**
 * Implements Function1, so an instance can be passed wherever a callback taking the result is
 * expected.
 */
class TradeActivitiesStateHandler(
    val fragment: HistoryTradeActivitiesFragment
) : Function1<ApiResult<ResponseUnifiedModel<HistoryTradeDetailResponse>>, Unit> {
    override fun invoke(p1: ApiResult<ResponseUnifiedModel<HistoryTradeDetailResponse>>) {
        // Success with null data or a null order changes nothing; Empty, Loading and FailureData are ignored too.
        when (p1) {

            is ApiResult.Success -> {
                (p1.data)?.let { response ->
                    if (response.status == 1) {

                        (response.returnBody as HistoryTradeDetailResponse?)?.order?.let { item ->
                            val fillPercent =
                                ((item.fillPercent?.toFloatOrNull() ?: 0f) + 0.5).toInt()
                            // The bar was rounded half up above, so "42.5" gives 43 and "42.4"
                            // gives 42, with null or unparsable text giving 0; the label keeps the
                            // raw text, so it shows "42.5%".
                            val progressText = item.fillPercent ?: "0"

                            fragment.binding.progressIndicator.progress = fillPercent
                            fragment.binding.firstText.text = "$progressText%"

                            // Only the first letter is uppercased, so "partially_filled" becomes
                            // "Partially_filled" and matches the branch below; any other casing
                            // falls to the default branch.
                            val status = item.status?.replaceFirstChar(Char::uppercaseChar)
                            // True only when the method text contains that exact substring; a null
                            // method gives false.
                            val buyMethod = item.orderMethod?.contains("Market Order - Beli") == true

                            // Settings stored as an object in shared preferences; read failures are ignored.
                            var userPreferences: UserPreferences? = null
                            try {
                                userPreferences = PrefsHelper.ObjectReader().read(
                                    fragment.getContextOrNull(),
                                    UserPreferences::class.java,
                                    "SHARED_PREF_KEY_OBJECT_SETTINGS",
                                    "additional_data"
                                )
                            } catch (e: Exception) {
                            }
                            // A failed read leaves preferences null, which makes this false;
                            // otherwise it is true unless white is exactly true.
                            val isNotWhite = userPreferences != null && userPreferences.white != true
                            // True for any value except the string "0", including null.
                            val filledQty = item.filledQty != "0"

                            val colorGreen =
                                ContextCompat.getColor(fragment.requireContext(), R.color.light_tc_chip_green)
                            val colorRed =
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.wallet_memo_list_address
                                )
                            val colorGrayishBlue =
                                ContextCompat.getColor(fragment.requireContext(), R.color.grayish_blue)
                            val colorShade =
                                ContextCompat.getColor(fragment.requireContext(), R.color.shade_grayish_blue)
                            val colorMoreShade = ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.light_secondary_shade_grayish_blue
                            )

                            // A null or unknown status falls to the last branch and gets the most
                            // shaded color with no description. Canceled and Expired pass the
                            // sell, buy and plain string resources to the fragment's own chooser.
                            val (colorRes, description) = when (status) {
                                "Partially_filled" -> {
                                    if (isNotWhite) {
                                        // The track color is only changed here, so other statuses
                                        // leave it as it was before.
                                        fragment.binding.progressIndicator.trackColor = colorShade
                                    }
                                    Pair(colorRed, null)
                                }

                                "Canceled" -> fragment.colorAndDescription(
                                    isNotWhite, colorGrayishBlue, buyMethod, filledQty,
                                    id.co.alrozo.usstock_history.R.string.history_detail_order_canceled_sell_description_partially_filled,
                                    id.co.alrozo.usstock_history.R.string.history_detail_order_canceled_buy_description_partially_filled,
                                    id.co.alrozo.usstock_history.R.string.history_detail_order_canceled_sell_description
                                )

                                "Expired" -> fragment.colorAndDescription(
                                    isNotWhite, colorGrayishBlue, buyMethod, filledQty,
                                    id.co.alrozo.usstock_history.R.string.history_detail_order_expired_partially_filled_sell_description_trade_activities,
                                    id.co.alrozo.usstock_history.R.string.history_detail_order_expired_partially_filled_buy_description_trade_activities,
                                    id.co.alrozo.usstock_history.R.string.history_detail_order_expired_description
                                )

                                "Filled" -> Pair(colorGreen, null)

                                else -> Pair(colorMoreShade, null)
                            }

                            fragment.binding.progressIndicator.setIndicatorColor(colorRes)
                            fragment.binding.secondText.apply {
                                visibility = if (description != null) View.VISIBLE else View.GONE
                                text = description ?: ""
                            }

                            // This only ever switches showShares on, so once set it stays on for
                            // later results.
                            if (item.orderMethod?.contains("Market Order - Beli") == true) {
                                fragment.adapter.value.showShares = true
                            }
                            fragment.adapter.value.submitList(item.tradeActivities?.toMutableList())
                        }

                    } else {
                        // Any status other than 1 leaves the views untouched; a null message gives
                        // an empty toast.
                        ToastHelper.showToast(
                            fragment.requireContext(),
                            response.message ?: "",
                            104,
                            duration = 106
                        )
                    }
                }
            }

            is ApiResult.Failure -> {
                ToastHelper.showToast(
                    fragment.requireContext(),
                    p1.message ?: "",
                    102
                )
            }

            is ApiResult.Empty -> {}
            else -> {}
        }
    }
}
