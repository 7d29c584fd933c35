/*
 * Shows the detail screen for one buy or sell trade from the fund history. inflateBinding builds
 * the view binding by looking up each required child by id and throws if any is missing. onCreate
 * reads a JSON navigation extra, decodes its orderId string as a HistoryTransaction, and fills the
 * views, picking buy or sell labels and colours and an optional stop-limit trigger row. All money
 * fields go through formatAmount. When decoding yields nothing, a failed-load dialog is shown
 * instead, and the click listeners are attached afterwards in either case.
 */
package id.co.alrozo.feature.fund.history.ui.tradedetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import app.util.SharedHelpers
import com.google.gson.Gson
import app.dialog3.FormatUtils
import app.ui.binding7.TradeDetailBinding
import date.DateFormatter
import app.history4.HistoryTransaction
import id.co.alrozo.R as AppR
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.history.R
import app.glide2.PictureLoader
import java.util.Date
import app.navigation.TradeDetailContract
import app.binding3.ShimmerBinding
import tradedetail.ShowFailedLoadDialog
import tradedetail.ViewClickHandler
import app.util.ViewUtils
import util.resolveThemeColor

class TradeDetailActivity : BaseActivity2<TradeDetailBinding>() {

    /** The coin title's click: opens the history list with the given extras. */
    val goToHistory: (android.content.Context, Bundle) -> Unit = { context, extras ->
        context.startActivity(
            android.content.Intent(context, id.co.alrozo.feature.fund.history.ui.HistoryActivity::class.java).putExtras(extras)
        )
    }

    /**
     * Builds the binding by hand. Each lookup first stores its id in missingId, so when a lookup
     * returns null, return@run skips the constructor and the exception below names that exact
     * view.
     */
    override fun inflateBinding(): TradeDetailBinding {
        // The view is inflated with no parent and is not attached, so the activity's base class
        // decides where the returned root goes.
        val rootView = layoutInflater.inflate(R.layout.activity_trade_detail, null, false)
        var missingId = R.id.appbar
        // Every required child is looked up in turn; the first missing one falls through to the exception below
        run {
            val appbar = ViewUtils.findChildViewById(missingId, rootView) as CustomToolbarTextAlign? ?: return@run
            missingId = R.id.clContent
            // Some views, like this one, are checked but not kept. They must still exist in the
            // layout, or inflation fails even though the binding never holds them.
            ViewUtils.findChildViewById(missingId, rootView) as ConstraintLayout? ?: return@run
            missingId = R.id.divider
            ViewUtils.findChildViewById<View>(missingId, rootView) ?: return@run
            missingId = R.id.ivCoin
            val ivCoin = ViewUtils.findChildViewById(missingId, rootView) as ImageView? ?: return@run
            missingId = R.id.loading
            val loading = ViewUtils.findChildViewById<View>(missingId, rootView) ?: return@run
            ShimmerBinding.bind(loading)
            missingId = R.id.tvCoinName
            val tvCoinName = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvCoinPriceLabel
            ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvCoinStopValue
            val tvCoinStopValue = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvCopyTrxID
            val tvCopyTrxID = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvCopyTrxIdLabel
            ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvCs
            val tvCs = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvDatetime
            val tvDatetime = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvFee
            val tvFee = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvFeeLabel
            ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvHelpCenter
            ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvInfo
            ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvMetdod
            val tvMetdod = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvMethodLabel
            ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvOneUnit
            val tvOneUnit = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvOneUnitStop
            val tvOneUnitStop = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvPriceCoin
            val tvPriceCoin = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvPurchaseAmount
            val tvPurchaseAmount = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvPurchaseAmountLabel
            val tvPurchaseAmountLabel = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvReceivedAmount
            val tvReceivedAmount = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvReceivedAmountLabel
            ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvTimeLabel
            ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvTitleCoin
            val tvTitleCoin = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvTotalAsset
            val tvTotalAsset = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvTotalAssetLabel
            val tvTotalAssetLabel = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvTransactionDetails
            val tvTransactionDetails = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvTriggerPriceLabel
            val tvTriggerPriceLabel = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvTrxId
            val tvTrxId = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvTrxIdLabel
            ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            missingId = R.id.tvValueCoin
            val tvValueCoin = ViewUtils.findChildViewById(missingId, rootView) as TextView? ?: return@run
            // The root is cast to LinearLayout, so a layout whose root is another type fails here
            // with a ClassCastException rather than the missing-view error.
            return TradeDetailBinding(
                rootView as LinearLayout, appbar,
                ivCoin, tvCoinName, tvCoinStopValue, tvCopyTrxID, tvCs,
                tvDatetime, tvFee, tvMetdod, tvOneUnit, tvOneUnitStop,
                tvPriceCoin, tvPurchaseAmount, tvPurchaseAmountLabel, tvReceivedAmount, tvTitleCoin,
                tvTotalAsset, tvTotalAssetLabel, tvTransactionDetails, tvTriggerPriceLabel, tvTrxId,
                tvValueCoin
            )
        }
        // Reached only when some lookup returned null. getResourceName turns the id into its
        // "package:type/entry" name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The screen's data comes entirely from the "KEY_NAVIGATION" extra. If decoding produces
     * nothing, the views keep their layout defaults and only the failure dialog and the listeners
     * are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives a null string, and Gson returns null for null JSON, so the chain
        // falls through to the failure branch. When the let block completes, it evaluates to the
        // binding, which is non-null, so the dialog is skipped.
        Gson().fromJson(intent.extras?.getString("KEY_NAVIGATION"), TradeDetailContract::class.java)?.orderId?.let {
            // Returning null from let, rather than returning from onCreate, routes an undecodable
            // orderId to the same failure dialog.
            val data: HistoryTransaction = Gson().fromJson(it, HistoryTransaction::class.java) ?: return@let null
            with(data) {
                binding.apply {
                    // Only the exact string "buy_coin" selects the buy texts. Every other value,
                    // including null, is shown as a sell.
                    if (historyType == "buy_coin") {
                        appbar.title = getString(R.string.title_history_detail_buy, unit)
                        tvPurchaseAmountLabel.text = getString(AppR.string.buy_sell_detail_trx_amount_buy)
                        tvTitleCoin.text = getString(R.string.total_withdrawal)
                        tvMetdod.setTextColor(resolveThemeColor(AppR.attr.walletHistoryStatusBuy, this@TradeDetailActivity))
                        tvMetdod.setBackgroundResource(AppR.drawable.bg_detail_history_buy_status)
                    } else {
                        appbar.title = getString(R.string.title_history_detail_sell, unit)
                        tvPurchaseAmountLabel.text = getString(AppR.string.buy_sell_detail_trx_amount_sell)
                        tvTitleCoin.text = getString(R.string.total_deposit)
                        tvMetdod.setTextColor(resolveThemeColor(AppR.attr.walletHistoryStatusSell, this@TradeDetailActivity))
                        tvMetdod.setBackgroundResource(AppR.drawable.bg_detail_history_sell_status)
                    }
                    // With no image URL, ivCoin keeps whatever the layout gives it.
                    coinImg?.let { url ->
                        if (PictureLoader.instance == null) {
                            PictureLoader.instance = PictureLoader(context, true)
                        }
                        PictureLoader.instance?.pictureRequest
                            ?.load(url)?.into(ivCoin)
                    }
                    tvTransactionDetails.text = getString(AppR.string.label_transaction_detail)
                    tvCoinName.text = "$coin (${unit.uppercase()})"
                    // When amountAsset is null, only the uppercase unit is shown. Otherwise the
                    // amount is passed through truncateDecimals with 8 and then formatCoinAmount
                    // before the unit is appended.
                    tvValueCoin.text = "${amountAsset?.let { amount -> SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, amount)) } ?: ""}${unit.uppercase()}"
                    tvTrxId.text = tid
                    // Uses successTime when it parses to a positive value, otherwise submitTime.
                    // The parsed value is multiplied by 1000 because Date takes milliseconds, so
                    // 1,000 becomes Date(1,000,000).
                    tvDatetime.text = if (DateFormatter.parseTimestamp(successTime) > 0L) {
                        DateFormatter.formatDate("dd MMMM yyyy HH:mm", Date(DateFormatter.parseTimestamp(successTime) * 1000))
                    } else {
                        DateFormatter.formatDate("dd MMMM yyyy HH:mm", Date(DateFormatter.parseTimestamp(submitTime) * 1000))
                    }
                    tvMetdod.text = method

                    // The quote currency is derived from the pair and decides, through
                    // formatAmount, whether prices use rupiah or coin formatting.
                    val cs = pair?.let { pairValue -> SharedHelpers.quoteCurrency(pairValue) }
                    tvPriceCoin.text = "${formatAmount(cs, price, pair)}${cs?.uppercase()}"
                    tvOneUnit.text = getString(AppR.string.buy_sell_detail_trx_per_unit, unit)
                    // The trigger-price row is made visible only for "stop_limit" orders. For
                    // other order types these views keep their layout visibility.
                    if (orderType == "stop_limit") {
                        tvCoinStopValue.visibility = View.VISIBLE
                        tvTriggerPriceLabel.visibility = View.VISIBLE
                        tvOneUnitStop.visibility = View.VISIBLE
                        tvCoinStopValue.text = "${formatAmount(cs, stopPrice, pair)}${cs?.uppercase()}"
                        tvOneUnitStop.text = getString(AppR.string.buy_sell_detail_trx_per_unit, unit)
                    }
                    // Unlike the price fields, this passes no pair to formatAmount, and it puts a
                    // space between the amount and the currency.
                    tvPurchaseAmount.text = "${formatAmount(cs, amountIdrBefore, null)} ${cs?.uppercase()}"
                    val priceDouble = fee?.toDouble() ?: 0.0
                    // The fee is formatted from its Double form, so a fee of "1500" is passed on
                    // as "1500.0".
                    val price = formatAmount(cs, priceDouble.toString(), null)
                    // A positive fee uses the fee-specific format string, while zero or a missing
                    // fee uses a plain two-part concatenation.
                    if (priceDouble > 0.0) {
                        tvFee.text = resources.getString(R.string.format_concat_fee, price, cs?.uppercase())
                    } else {
                        tvFee.text = resources.getString(R.string.format_concat_two_string, price, cs?.uppercase())
                    }
                    tvReceivedAmount.text = getString(
                        R.string.buy_sell_detail_trx_amount_coin,
                        amountAsset?.let { amount -> SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, amount)) } ?: "",
                        unit
                    )
                    tvTotalAsset.text = "${formatAmount(cs, amountIdr, null)}${cs?.uppercase()}"
                    tvTotalAssetLabel.text = getString(AppR.string.buy_sell_detail_trx_total_asset_in_idr, cs?.uppercase())

                    // The transaction id is shown both as plain text and on the copy action, which
                    // the click listener below handles.
                    tvCopyTrxID.text = tid
                }
            }
        } ?: run {
            FormatUtils.runIfNotDestroyed(this, ShowFailedLoadDialog(this))
        }

        // These listeners are attached whether or not the data loaded, so back navigation works
        // even behind the failure dialog.
        binding.apply {
            appbar.setNavBackListener { finish() }
            // An empty Bundle is passed, so the history screen opens with no extras.
            tvTitleCoin.setOnClickListener { goToHistory.invoke(this@TradeDetailActivity, Bundle()) }
            // The copy action of the shared history click (code 4: tradedetail.CopyTransactionIdAction).
            tvCopyTrxID.setOnClickListener(app.history.click.HistoryClickListener(this@TradeDetailActivity, this, 4))
            // Taps on tvCs go through FormatUtils.debounceMultiClick to ViewClickHandler.
            FormatUtils.debounceMultiClick(tvCs, ViewClickHandler(this@TradeDetailActivity))
        }
    }

    /**
     * Chooses rupiah formatting only when currency is exactly lowercase "idr" and amount is
     * present. For example, ("idr", "15000", "btc_idr") goes to formatRupiah. ("usdt",
     * "0.123456789", null) goes to truncateDecimals with 8 and then formatCoinAmount. A null
     * amount always yields "".
     */
    fun formatAmount(currency: String?, amount: String?, pair: String?): String {
        return if (currency == "idr" && amount != null) {
            SharedHelpers.formatRupiah(amount, pair)
        } else {
            amount?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateDecimals(8, it)) } ?: ""
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
