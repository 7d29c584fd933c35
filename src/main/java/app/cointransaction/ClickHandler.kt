/*
 * One click listener shared by several history screens: the integer handler picks the action, and
 * view must be the screen object that action expects, because each branch casts it without a
 * check. Depending on the branch, it shows an info dialog at the bottom of the screen, closes a
 * filter or detail screen, returns filter settings as a result, builds a trading-fee bottom sheet
 * from the order's fill state, or launches the order filter screen. Nothing is kept between
 * clicks; each call reads what it needs from the cast screen.
 */
package app.cointransaction

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import app.ui.binding7.TradingFeeBinding
import app.dialog.ActionDialog
import app.orderdetail.BottomSheetDismissListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.util.SharedHelpers
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.fund.history.ui.cointransaction.CoinTransactionActivity
import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity
import id.co.alrozo.feature.fund.history.ui.filter.FilterOrderActivity
import id.co.alrozo.feature.fund.history.ui.order.open_order.detail.OpenOrderDetailActivity
import id.co.alrozo.feature.fund.history.ui.order.order_history.detail.OrderHistoryDetailActivity
import id.co.alrozo.feature.fund.history.ui.order.order_history.list.OrderHistoryFragment
import id.co.alrozo.feature.fund.history.ui.tradedetail.TradeDetailActivity
import id.co.alrozo.history.R
import java.util.Locale

/**
 * Handler values 0 to 5 select fixed branches, and any other value falls into the trade-detail
 * branch. A view of the wrong type throws ClassCastException at click time.
 */
class ClickHandler(val view: Any, val handler: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Unit suffix for the fee lines; it stays empty unless the fee branch finds a base symbol.
        var coinSymbolText = ""
        val fragmentActivity = view
        when (handler) {
            0 -> {
                val coinTransactionActivity: CoinTransactionActivity = fragmentActivity as CoinTransactionActivity
                val titleAndMessage: Pair<String, String>
                // Only the exact filter "withdraw" gets withdrawal wording; any other value gets
                // deposit wording.
                if (coinTransactionActivity.viewModel.statusFilter == "withdraw") {
                    titleAndMessage = Pair(coinTransactionActivity.getString(R.string.total_withdrawal), coinTransactionActivity.getString(R.string.info_total_withdraw))
                } else {
                    titleAndMessage = Pair(coinTransactionActivity.getString(R.string.total_deposit), coinTransactionActivity.getString(R.string.info_total_deposit))
                }
                val dialogTitle: String = titleAndMessage.component1()
                val dialogMessage: String = titleAndMessage.component2()
                val textType = TextType(dialogMessage, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3)
                val dialogType = DialogType(3, 1, title = dialogTitle, description = textType)
                val actionDialog = ActionDialog()
                actionDialog.dialogType = dialogType
                // 80 is Gravity.BOTTOM, so the dialog sits at the bottom of the screen.
                actionDialog.gravity = 80
                // Both callbacks are cleared, so the dialog only informs, and closing it triggers
                // nothing here.
                actionDialog.onDismissListener = null
                actionDialog.onActionClick = null
                actionDialog.show(coinTransactionActivity.supportFragmentManager, "")
            }
            1 -> {
                val filterHistoryActivity: FilterHistoryActivity = fragmentActivity as FilterHistoryActivity
                filterHistoryActivity.finish()
            }
            2 -> {
                val filterOrderActivity: FilterOrderActivity = fragmentActivity as FilterOrderActivity
                val resultIntent = Intent()
                resultIntent.putExtra("KEY_FILTER_INFO", filterOrderActivity.filterInfo)
                // -1 is Activity.RESULT_OK. The caller gets the filter under "KEY_FILTER_INFO",
                // the same key branch 5 uses to send it in.
                filterOrderActivity.setResult(-1, resultIntent)
                filterOrderActivity.finish()
            }
            3 -> {
                val openOrderDetailActivity: OpenOrderDetailActivity = fragmentActivity as OpenOrderDetailActivity
                openOrderDetailActivity.finish()
            }
            4 -> {
                val orderHistoryDetailActivity: OrderHistoryDetailActivity = fragmentActivity as OrderHistoryDetailActivity
                // Read once and passed to getTradingFeeLabel to choose the sheet title.
                val isLoading: Boolean = orderHistoryDetailActivity.isLoading
                // An exception while inflating or filling the sheet is caught and printed, so the
                // click then shows no sheet instead of crashing.
                try {
                    val bottomSheetDialog = BottomSheetDialog(orderHistoryDetailActivity, id.co.alrozo.R.style.AppBottomSheetDialogTheme)
                    // 1 is Window.FEATURE_NO_TITLE, requested before setContentView as the window
                    // requires.
                    bottomSheetDialog.requestWindowFeature(1)
                    val layoutInflater = orderHistoryDetailActivity.getSystemService("layout_inflater") as LayoutInflater
                    val tradingFeeBinding: TradingFeeBinding = TradingFeeBinding.inflate(layoutInflater)
                    bottomSheetDialog.setContentView(tradingFeeBinding.root)
                    val baseSymbol: String? = orderHistoryDetailActivity.baseSymbol
                    if (baseSymbol != null) {
                        // Base coin of a pair such as "btc_idr"
                        val baseCoin: String? = baseSymbol.split("_").firstOrNull()
                        if (baseCoin != null) {
                            // For example, "btc_idr" gives "BTC". split always yields at least one
                            // part, so a symbol without "_" is used whole. Locale.ROOT keeps the
                            // uppercasing independent of the device language.
                            coinSymbolText = baseCoin.uppercase(Locale.ROOT)
                        }
                    }
                    tradingFeeBinding.closeIcon.setOnClickListener(BottomSheetDismissListener(bottomSheetDialog, 0))
                    tradingFeeBinding.titleText.setText(orderHistoryDetailActivity.getTradingFeeLabel(isLoading))

                    val serviceFeeView = tradingFeeBinding.serviceFeeText
                    val resources = orderHistoryDetailActivity.resources
                    // formatPrice gets the full pair symbol, while the suffix uses only the base
                    // coin. A missing fill state or fee reaches the format string as null, and the
                    // same holds for the three fee lines below.
                    val serviceFee: String? = orderHistoryDetailActivity.filledState?.serviceFee?.let {
                        SharedHelpers.formatPrice(it, orderHistoryDetailActivity.baseSymbol, true)
                    }
                    serviceFeeView.setText(resources.getString(R.string.format_concat_two_string, serviceFee, coinSymbolText))

                    val taxView = tradingFeeBinding.taxFeeText
                    val resources2 = orderHistoryDetailActivity.resources
                    val tax: String? = orderHistoryDetailActivity.filledState?.tax?.let {
                        SharedHelpers.formatPrice(it, orderHistoryDetailActivity.baseSymbol, true)
                    }
                    taxView.setText(resources2.getString(R.string.format_concat_two_string, tax, coinSymbolText))

                    val cfxFeeView = tradingFeeBinding.cfxFeeText
                    val resources3 = orderHistoryDetailActivity.resources
                    val cfxFee: String? = orderHistoryDetailActivity.filledState?.cfxFee?.let {
                        SharedHelpers.formatPrice(it, orderHistoryDetailActivity.baseSymbol, true)
                    }
                    cfxFeeView.setText(resources3.getString(R.string.format_concat_two_string, cfxFee, coinSymbolText))

                    val totalFeeView = tradingFeeBinding.tradingFeeText
                    val resources4 = orderHistoryDetailActivity.resources
                    val totalFee: String? = orderHistoryDetailActivity.filledState?.totalFee?.let {
                        SharedHelpers.formatPrice(it, orderHistoryDetailActivity.baseSymbol, true)
                    }
                    totalFeeView.setText(resources4.getString(R.string.format_concat_two_string, totalFee, coinSymbolText))
                    // Shown only after all four fee lines are filled.
                    bottomSheetDialog.show()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    OrderHistoryDetailActivity::class.simpleName
                    ex.message
                }
            }
            5 -> {
                val orderHistoryFragment: OrderHistoryFragment = fragmentActivity as OrderHistoryFragment
                // Opens the filter screen seeded with the fragment's current filter. The chosen
                // filter returns through filterLauncher, carried by branch 2's result intent.
                val filterOrderLauncher = orderHistoryFragment.filterLauncher
                val context = orderHistoryFragment.requireContext()
                val filterInfo = orderHistoryFragment.filterInfo
                val intent = Intent(context, FilterOrderActivity::class.java)
                intent.putExtra("KEY_FILTER_INFO", filterInfo)
                filterOrderLauncher.launch(intent, null)
            }
            else -> {
                // Fallback for every handler value not matched above; it explains the received
                // amount on a trade detail screen.
                val tradeDetailActivity: TradeDetailActivity = fragmentActivity as TradeDetailActivity
                val dialogTitle: String = tradeDetailActivity.getString(R.string.received_amount)
                val dialogMessage: String = tradeDetailActivity.resources.getString(R.string.info_total_buy)
                val textType = TextType(dialogMessage, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3)
                val dialogType = DialogType(3, 1, title = dialogTitle, description = textType)
                val actionDialog = ActionDialog()
                actionDialog.dialogType = dialogType
                actionDialog.gravity = 80
                actionDialog.onDismissListener = null
                actionDialog.onActionClick = null
                // Unlike branch 0, which passes an empty tag, this dialog is shown with a named
                // tag.
                actionDialog.show(tradeDetailActivity.supportFragmentManager, "titleCoinDialog")
            }
        }
    }
}
