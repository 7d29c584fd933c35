/*
 * Handles clicks on several history screens, choosing the work by the action code and casting
 * target to the type that code expects; activities, fragments and dialogs all fit the declared
 * listener type. Codes 0 and 5 close an activity, 1 resets the history filter and returns it, 2
 * returns or drops the order filter, 3 builds and shows a fee breakdown sheet, 4 dismisses that
 * sheet, and any other code opens the history filter screen from a fragment. The sheet's close
 * icon gets its own instance with code 4, so one class covers both opening and closing it.
 */
package app.obvebex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.history4.FilterInfo
import app.ui.binding7.TradingFeeBinding
import id.co.alrozo.R
import id.co.alrozo.feature.fund.history.ui.asset_coin.ObveBexActivity
import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity
import id.co.alrozo.feature.fund.history.ui.filter.FilterOrderActivity
import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity
import id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity
import id.co.alrozo.feature.fund.history.ui.withdraw.TrxWithdrawFragment
import id.co.alrozo.history.R as HistoryR

class HistoryClickListener(
    val target: View.OnCreateContextMenuListener,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> (target as ObveBexActivity).finish()

            1 -> {
                val activity = target as FilterHistoryActivity
                // The reset starts from the view model's default date range.
                val (startDate, endDate) = activity.viewModel.defaultDateRange()

                // Keeps the current history type, falling back to "deposit"; only "trade" sets the
                // grouped types, to "buy,sell", and the remaining filter fields are cleared to
                // null.
                val historyGroup = activity.filterInfo?.historyType ?: "deposit"
                val groupedHistory =
                    if (historyGroup == "trade") "buy,sell" else null

                activity.filterInfo = FilterInfo(
                    startDate,
                    endDate,
                    null,
                    null,
                    null,
                    groupedHistory,
                    historyGroup
                )

                val resultIntent = Intent().apply {
                    putExtra("KEY_FILTER_INFO", activity.filterInfo)
                }
                // RESULT_OK together with the new filter lets the calling screen apply the reset.
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }

            2 -> {
                val activity = target as FilterOrderActivity
                // Only an initialized screen returns its filter; otherwise it closes without
                // setResult, so the caller gets the canceled default.
                if (activity.initialized) {
                    val intent = Intent().apply {
                        putExtra("KEY_FILTER_INFO", activity.filterInfo)
                    }
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else {
                    activity.finish()
                }
            }

            3 -> {
                val activity = target as OpenOrderDetailActivity
                // hasLoaded is passed on as the buy-order flag that chooses the sheet's title
                // label.
                val isBuyOrder = activity.hasLoaded

                try {
                    val bottomSheetDialog =
                        BottomSheetDialog(activity, R.style.AppBottomSheetDialogTheme)
                    // The no-title feature is requested before the content view is set, as the
                    // window requires.
                    bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                    val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                        as LayoutInflater
                    val bindingSheet = TradingFeeBinding.inflate(inflater)
                    bottomSheetDialog.setContentView(bindingSheet.root)

                    // The coin code is the part before the first underscore, uppercased: "btc_idr"
                    // gives "BTC", and a null symbol gives an empty string.
                    val coinCode = activity.currencySymbol
                        ?.split("_")
                        ?.firstOrNull()
                        ?.uppercase()
                        .orEmpty()

                    bindingSheet.closeIcon.setOnClickListener(
                        HistoryClickListener(bottomSheetDialog, 4)
                    )

                    bindingSheet.titleText.text =
                        activity.getReceivedAmountLabel(isBuyOrder)
                    // Each fee row (the order's transaction fee) is a formatted amount followed by
                    // the coin code. A missing fee passes an empty string as the first format argument.
                    bindingSheet.serviceFeeText.text =
                        activity.resources.getString(
                            HistoryR.string.format_concat_two_string,
                            activity.pagingState.serviceFee?.let {
                                app.util.SharedHelpers.formatPrice(
                                    it,
                                    activity.currencySymbol,
                                    true
                                )
                            } ?: "",
                            coinCode
                        )
                    // The tax, cfx and total fee rows follow the same pattern as the service fee
                    // row.
                    bindingSheet.taxFeeText.text = activity.resources.getString(
                        HistoryR.string.format_concat_two_string,
                        activity.pagingState.tax?.let {
                            app.util.SharedHelpers.formatPrice(it, activity.currencySymbol, true)
                        } ?: "",
                        coinCode
                    )
                    bindingSheet.cfxFeeText.text = activity.resources.getString(
                        HistoryR.string.format_concat_two_string,
                        activity.pagingState.cfxFee?.let {
                            app.util.SharedHelpers.formatPrice(it, activity.currencySymbol, true)
                        } ?: "",
                        coinCode
                    )
                    bindingSheet.tradingFeeText.text = activity.resources.getString(
                        HistoryR.string.format_concat_two_string,
                        activity.pagingState.totalFee?.let {
                            app.util.SharedHelpers.formatPrice(it, activity.currencySymbol, true)
                        } ?: "",
                        coinCode
                    )

                    bottomSheetDialog.show()
                } catch (e: Exception) {
                    // A failure anywhere above is only printed; no sheet appears and the click has
                    // no other effect.
                    e.printStackTrace()
                    OpenOrderDetailActivity::class.simpleName
                    e.message
                }
            }

            4 -> (target as BottomSheetDialog).dismiss()

            5 -> (target as TradeDetailActivity).finish()

            else -> {
                // The filter screen is opened with the fragment's current filterInfo, and its
                // result arrives through filterLauncher's callback.
                val fragment = target as TrxWithdrawFragment
                fragment.filterLauncher.launch(
                    FilterHistoryActivity.IntentBuilder.buildIntent(
                        fragment.requireContext(),
                        fragment.filterInfo
                    )
                )
            }
        }
    }
}
