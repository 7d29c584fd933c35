package id.co.alrozo.usstock.history.ui.history_trade.detail

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.dialog.ActionDialog
import app.history.handlers.HistoryClickHandler
import app.history.ui.ClickHandler
import app.history5.DetailClickListener
import app.main2.BaseActivity2
import app.model2.HistoryTradeItem
import app.orderhistory.MarketStockViewModel
import app.orderhistory.MarketStockViewModelFactory
import app.remote.ApiRequestGateway
import app.tradedetail.CopyIdClickListener
import app.tradedetail.DetailActionClickListener
import app.tradedetail.OrderCancelStateObserver
import app.tradedetail.OrderStateObserver
import app.tradedetail.TradeDetailViewModel
import app.tradedetail.TradeDetailViewModelFactory
import id.co.alrozo.usstock_history.databinding.ActivityHistoryDetailTradeBinding as HistoryDetailTradeBinding
import com.google.gson.Gson
import contract.UsStockHistoryDetailNavigationContract
import dialogmodel.DialogModel
import dialogmodel.TextType
import history2.HistoryDetailModel
import history2.HistoryLabelText
import id.co.alrozo.R
import melraro.HistoryActionClickListener

/**
 * The detail of one US stock order: its figures, a copyable id, the trade activities, a link to
 * support and, while the order is still open, the cancel button. The order id comes from the
 * [UsStockHistoryDetailNavigationContract] in the "KEY_NAVIGATION" extra; the detail is loaded in
 * onCreate and again after a cancel (CancelCountDownTimer).
 */
class HistoryDetailTradeActivity : BaseActivity2<ViewBinding>() {

    companion object {
        /** The zero value the history click handlers read from this class. */
        const val DEFAULT_INDEX = 0

        /** Order states that can still be cancelled. */
        private val OPEN_STATES = setOf("new", "accepted", "pending_new", "partially_filled")
    }

    /** Shared with HistoryTradeActivitiesFragment, which reads it from this activity's store. */
    val detailViewModel: Lazy<TradeDetailViewModel> = viewModels { TradeDetailViewModelFactory(ApiRequestGateway(this)) }

    /** Runs the cancel request (TransactionLoader) and holds its state. */
    val accountViewModel: Lazy<MarketStockViewModel> = viewModels { MarketStockViewModelFactory(ApiRequestGateway(this)) }

    /** The shown order's id; null until the navigation extra is read. */
    var tradeId: String? = null

    /** The wait after a successful cancel before the detail is loaded again. */
    var countDownTimer: CountDownTimer? = null

    override fun inflateBinding(): ViewBinding = HistoryDetailTradeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigation = Gson().fromJson(
            intent.extras?.getString("KEY_NAVIGATION"),
            UsStockHistoryDetailNavigationContract::class.java
        )
        tradeId = navigation?.id ?: ""

        val binding = this.binding as HistoryDetailTradeBinding
        binding.toolbar.setTitle(resources.getString(R.string.history_trade_detail_title))
        binding.toolbar.setNavBackListener(HistoryClickHandler(this, 4))
        binding.tvTradeId.setOnClickListener { CopyIdClickListener(this).invoke(it) }
        binding.tvCallCS.setOnClickListener { DetailActionClickListener(this).invoke(it) }
        binding.tvTradeActivities.setOnClickListener(HistoryActionClickListener(this, 4))

        detailViewModel.value.state.observe(this, Observer(OrderStateObserver(this)))
        accountViewModel.value.state.observe(this, Observer(OrderCancelStateObserver(this)))
        detailViewModel.value.loadTradeDetail(tradeId ?: "")
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
    }

    /** Shows the loaded order: its rows, its id, the status info and the cancel button. */
    fun bindTradeItem(item: HistoryTradeItem) {
        val binding = this.binding as HistoryDetailTradeBinding
        tradeId = item.id ?: tradeId
        binding.tvTradeId.text = item.clientOrderId ?: item.id.orEmpty()

        val side = if (item.side == "sell") {
            resources.getString(R.string.history_transaction_sell_label, item.asset?.symbol.orEmpty())
        } else {
            resources.getString(R.string.history_transaction_buy_label, item.asset?.symbol.orEmpty())
        }
        binding.toolbar.setTitle(side)

        // Rows are rebuilt on each load; the component only appends.
        binding.detailComponent.removeAllViews()
        binding.detailComponent.setHistoryData(
            listOf(
                row(R.string.history_trade_detail_order_id, item.clientOrderId),
                row(R.string.history_trade_detail_status, item.status?.replaceFirstChar(Char::uppercaseChar)),
                row(R.string.history_trade_detail_order_method, item.orderMethod),
                row(R.string.history_trade_detail_qty, item.qty),
                row(R.string.history_trade_detail_filled_qty, item.filledQty),
                row(R.string.history_trade_detail_avg_price, item.filledAvgPrice),
                row(R.string.history_trade_detail_service_fee, item.serviceFee),
                HistoryDetailModel(separatorOnly = true),
                row(R.string.history_trade_detail_purchase_amount, item.purchaseAmount),
                row(R.string.history_trade_detail_submitted_at, item.submittedAt),
                row(R.string.history_trade_detail_filled_at, item.filledAt)
            )
        )

        // The info icon explains a filled or partly filled order.
        when (item.status) {
            "filled" -> {
                binding.ivStatusInfo.visibility = View.VISIBLE
                binding.ivStatusInfo.setOnClickListener(ClickHandler(2, this, item))
            }
            "partially_filled" -> {
                binding.ivStatusInfo.visibility = View.VISIBLE
                binding.ivStatusInfo.setOnClickListener(DetailClickListener(1, this, item))
            }
            else -> binding.ivStatusInfo.visibility = View.GONE
        }

        // Only an open order can be cancelled; the dialog (ClickHandler kind 1) confirms first.
        if (item.status.orEmpty() in OPEN_STATES) {
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.isEnabled = true
            binding.actionButton.setOnClickListener(ClickHandler(1, this, item.clientOrderId.orEmpty()))
        } else {
            binding.actionButton.visibility = View.GONE
        }
    }

    /** Explains the order's fill state ("Filled" or "Partially_filled") in a bottom sheet. */
    fun showTooltip(status: String, item: HistoryTradeItem) {
        val description = if (status == "Filled") {
            getString(R.string.history_detail_filled_hundred_percent)
        } else {
            getString(R.string.history_trade_detail_partially_filled_desc, item.fillPercent ?: "0")
        }
        val model = DialogModel(
            toolbarItem = 3,
            headerItem = 1,
            toolbarTitle = status.replace('_', ' '),
            description = TextType(description, R.attr.design_system_dark_graylish_blue, 3)
        )
        ActionDialog().apply {
            dialogType = model
            gravity = Gravity.BOTTOM
        }.show(supportFragmentManager, "tooltip_trade_status")
    }

    private fun row(label: Int, value: String?) =
        HistoryDetailModel(label = HistoryLabelText(resources.getString(label)), valueText = value ?: "-")
}
