/*
 * Shows the detail screen for one order from its history. onCreate reads the order id from a JSON
 * navigation extra, wires the click handlers on the binding that inflateBinding built, observes
 * the view model's state through OrderDetailStateObserver, and then asks the use case to fetch
 * that order. The public fields hold screen state that the label and formatting helpers and the
 * tooltip click read. Within this class only orderId is assigned. onDestroy hands the order id to
 * a background storage write.
 */
package id.co.alrozo.feature.fund.history.ui.order.order_history.detail

import kotlinx.coroutines.launch
import app.util.y0_2
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import cache.StorageKey
import com.google.android.material.progressindicator.LinearProgressIndicator
import app.util.SharedHelpers
import com.google.gson.Gson
import contract.OrderHistoryDetailNavigationContract
import app.ui.binding7.OrderHistoryDetailBinding
import extension.setOnSafeClickListener
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.fund.history.ui.ViewModelFactory
import id.co.alrozo.history.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.order.model.OrderFilled
import app.order.model.OrderHistoryDetailResponse
import app.order.model.TransactionFee
import app.orderdetail.OrderDetailStateObserver
import app.orderdetail.OrderHistoryDetailViewModel
import database2.StorageManager
import storage.StorageWriteTask
import id.co.alrozo.usstock.kyc.ui.tnc.TncWebViewActivity as WebViewActivity

class OrderHistoryDetailActivity : BaseActivity2<ViewBinding>() {

    /**
     * Created on first access, which is in onCreate. It is scoped to this activity, so it outlives
     * configuration changes.
     */
    private val viewModel by viewModels<OrderHistoryDetailViewModel> { ViewModelFactory.FACTORY.create(this) }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_POSITION = 0
        const val DEFAULT_INT = 0
    }

    /**
     * Inflates with no parent and attachToRoot false. It returns the concrete
     * OrderHistoryDetailBinding typed as ViewBinding, so every use casts it back.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_order_history_detail, null, false)

        // Every view of the layout is required; the first missing one fails with its resource name
        fun requireView(id: Int): View {
            val found: View? = y0_2.t(id, view)
            // getResourceName returns the full qualified name, such as
            // "<package>:id/cbDetailInfo", which identifies which view is missing.
            return found ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }

        val cbDetailInfo = requireView(R.id.cbDetailInfo) as CustomBox
        val clOrderFilledProgress =
            requireView(R.id.clOrderFilledProgress) as ConstraintLayout
        val ivCoin = requireView(R.id.ivCoin) as ImageView
        // The result is discarded but the lookup still runs. A layout without this view fails here
        // even though the binding never holds it.
        requireView(R.id.ivDetail) as ImageView
        val ivTradingInfo = requireView(R.id.ivTradingInfo) as ImageView
        val lpBar = requireView(R.id.lpBar) as LinearProgressIndicator
        val toolbar = requireView(R.id.toolbar) as CustomToolbarTextAlign
        val tvAveragePrice = requireView(R.id.tvAveragePrice) as TextView
        requireView(R.id.tvAveragePriceLabel) as TextView
        val tvCoinName = requireView(R.id.tvCoinName) as TextView
        val tvCopyOrderID = requireView(R.id.tvCopyOrderID) as TextView
        val tvHelpCenter = requireView(R.id.tvHelpCenter) as TextView
        requireView(R.id.tvHelpCenterLabel) as TextView
        requireView(R.id.tvHelpDesc) as TextView
        val tvOrderAmount = requireView(R.id.tvOrderAmount) as TextView
        val tvOrderAmountEstimate = requireView(R.id.tvOrderAmountEstimate) as TextView
        requireView(R.id.tvOrderAmountLabel) as TextView
        val tvOrderCompletedDate = requireView(R.id.tvOrderCompletedDate) as TextView
        val tvOrderCompletedDateLabel = requireView(R.id.tvOrderCompletedDateLabel) as TextView
        val tvOrderCreatedDate = requireView(R.id.tvOrderCreatedDate) as TextView
        requireView(R.id.tvOrderCreatedDateLabel) as TextView
        val tvOrderFilled = requireView(R.id.tvOrderFilled) as TextView
        val tvOrderFilledLabel = requireView(R.id.tvOrderFilledLabel) as TextView
        val tvOrderFilledPercentage = requireView(R.id.tvOrderFilledPercentage) as TextView
        requireView(R.id.tvOrderFilledProgressDesc) as TextView
        requireView(R.id.tvOrderFilledProgressLable) as TextView
        val tvOrderId = requireView(R.id.tvOrderId) as TextView
        requireView(R.id.tvOrderIdLabel) as TextView
        requireView(R.id.tvOrderIdLabelBottom) as TextView
        val tvOrderMethod = requireView(R.id.tvOrderMethod) as TextView
        requireView(R.id.tvOrderMethodLabel) as TextView
        val tvOrderStatus = requireView(R.id.tvOrderStatus) as TextView
        requireView(R.id.tvOrderStatusLabel) as TextView
        val tvReceivedAmount = requireView(R.id.tvReceivedAmount) as TextView
        val tvReceivedAmountEstimate = requireView(R.id.tvReceivedAmountEstimate) as TextView
        val tvReceivedAmountHeader = requireView(R.id.tvReceivedAmountHeader) as TextView
        val tvReceivedAmountLabel = requireView(R.id.tvReceivedAmountLable) as TextView
        val tvRemainingOrder = requireView(R.id.tvRemainingOrder) as TextView
        val tvRemainingOrderLabel = requireView(R.id.tvRemainingOrderLabel) as TextView
        val tvTradingFee = requireView(R.id.tvTradingFee) as TextView
        val tvTradingFeeLabel = requireView(R.id.tvTradingFeeLabel) as TextView
        requireView(R.id.tvTransactionDetails) as TextView
        val tvTriggerPrice = requireView(R.id.tvTriggerPrice) as TextView
        val tvTriggerPriceLabel = requireView(R.id.tvTriggerPriceLabel) as TextView
        val tvValueCoin = requireView(R.id.tvValueCoin) as TextView
        // These are checked without a cast, so any View type is accepted for the separators.
        requireView(R.id.vSeparatorBottom)
        requireView(R.id.vSeparatorMiddle)

        // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
        return OrderHistoryDetailBinding(
            root = view as ConstraintLayout,
            cbDetailInfo = cbDetailInfo,
            clOrderFilledProgress = clOrderFilledProgress,
            ivCoin = ivCoin,
            ivTradingInfo = ivTradingInfo,
            lpBar = lpBar,
            toolbar = toolbar,
            tvAveragePrice = tvAveragePrice,
            tvCoinName = tvCoinName,
            tvCopyOrderId = tvCopyOrderID,
            tvHelpCenter = tvHelpCenter,
            tvOrderAmount = tvOrderAmount,
            tvOrderAmountEstimate = tvOrderAmountEstimate,
            tvOrderCompletedDate = tvOrderCompletedDate,
            tvOrderCompletedDateLabel = tvOrderCompletedDateLabel,
            tvOrderCreatedDate = tvOrderCreatedDate,
            tvOrderFilled = tvOrderFilled,
            tvOrderFilledLabel = tvOrderFilledLabel,
            tvOrderFilledPercentage = tvOrderFilledPercentage,
            tvOrderId = tvOrderId,
            tvOrderMethod = tvOrderMethod,
            tvOrderStatus = tvOrderStatus,
            tvReceivedAmount = tvReceivedAmount,
            tvReceivedAmountEstimate = tvReceivedAmountEstimate,
            tvReceivedAmountHeader = tvReceivedAmountHeader,
            tvReceivedAmountLabel = tvReceivedAmountLabel,
            tvRemainingOrder = tvRemainingOrder,
            tvRemainingOrderLabel = tvRemainingOrderLabel,
            tvTradingFee = tvTradingFee,
            tvTradingFeeLabel = tvTradingFeeLabel,
            tvTriggerPrice = tvTriggerPrice,
            tvTriggerPriceLabel = tvTriggerPriceLabel,
            tvValueCoin = tvValueCoin
        )
    }

    /**
     * Stays null when the navigation extra has no order id. In that case neither the fetch in
     * onCreate nor the write in onDestroy happens.
     */
    var orderId: String? = null
    var selectedTab = 0
    /**
     * Passed to formatPrice for the USDT-valued amounts. It is empty unless assigned from outside
     * this class.
     */
    var baseSymbol = ""
    var isFilled = false
    var items = listOf<OrderFilled>()
    var filledState = TransactionFee()
    var orderType: String? = null
    /**
     * Compared against the exact string "REJECTED" by both label helpers and by the trading-info
     * tooltip.
     */
    var orderStatus: String? = null
    /**
     * Compared against "marketPrice" only to choose the rejected-order tooltip text.
     */
    var orderMethod: String? = null
    var isLoading = false
    /**
     * Chooses between the lite and regular fee labels, but only once the order is filled or
     * rejected.
     */
    var isLiteFee = false

    /**
     * Only an exact "BUY" side shows the coin quantity with the symbol, so "buy" takes the other
     * branch. Otherwise the currency decides case-insensitively: "IDR" or "idr" formats totalOrder
     * as rupiah, while "USDT" formats totalOrderUsdt. A null amount reaches getString as a null
     * format argument.
     */
    fun formatAveragePrice(response: OrderHistoryDetailResponse, currency: String): String {
        return if (response.side == "BUY") {
            resources.getString(
                R.string.format_concat_two_string_equal,
                response.quantity?.let { SharedHelpers.formatCoinAmount(it) },
                response.symbol
            )
        } else {
            if (currency.equals("idr", true)) {
                resources.getString(
                    R.string.format_concat_two_string_equal,
                    response.totalOrder?.let { SharedHelpers.formatRupiah(it, null) },
                    currency
                )
            } else {
                resources.getString(
                    R.string.format_concat_two_string_equal,
                    response.totalOrderUsdt?.let { SharedHelpers.formatPrice(it, baseSymbol, true) },
                    currency
                )
            }
        }
    }

    /**
     * Follows the same branching as formatAveragePrice but uses the filled amounts
     * (filledQuantity, filledQuantityIdr, filledQuantityUsdt) and the plain concatenation format.
     */
    fun formatOrderAmount(response: OrderHistoryDetailResponse, currency: String): String {
        return if (response.side == "BUY") {
            resources.getString(
                R.string.format_concat_two_string,
                response.filledQuantity?.let { SharedHelpers.formatCoinAmount(it) },
                response.symbol
            )
        } else {
            return if (currency.equals("idr", true)) {
                resources.getString(
                    R.string.format_concat_two_string,
                    response.filledQuantityIdr?.let { SharedHelpers.formatRupiah(it, null) },
                    currency
                )
            } else {
                resources.getString(
                    R.string.format_concat_two_string,
                    response.filledQuantityUsdt?.let { SharedHelpers.formatPrice(it, baseSymbol, true) },
                    currency
                )
            }
        }
    }

    fun getReceivedAmountLabel(received: Boolean): String {
        // A rejected order gets the final "received" label even when received is false.
        return if (received || orderStatus == "REJECTED") {
            resources.getString(R.string.received_amount)
        } else {
            getString(R.string.est_receive_amount)
        }
    }

    fun getTradingFeeLabel(isOrderFilled: Boolean): String {
        // && binds tighter than ||, so this reads (filled or rejected) and not lite. For example,
        // filled=false with status "OPEN" and isLiteFee=true skips both branches and shows the
        // estimated fee label.
        return if (isOrderFilled && !isLiteFee || orderStatus == "REJECTED" && !isLiteFee) {
            getString(R.string.trading_fee)
        } else if (isOrderFilled && isLiteFee || orderStatus == "REJECTED" && isLiteFee) {
            getString(R.string.fee_lite_info)
        } else {
            getString(R.string.est_trading_fee)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra is a JSON string. Gson returns null for a null string, so a missing extra
        // leaves data null, while malformed JSON throws from fromJson.
        val navigation = intent.extras?.getString("KEY_NAVIGATION")
        val data =
            Gson().fromJson(
                navigation,
                OrderHistoryDetailNavigationContract::class.java
            ) as OrderHistoryDetailNavigationContract?
        data?.orderId?.let {
            // Assigned only when present, so orderId otherwise keeps its null default.
            orderId = it
        }
        (binding!! as OrderHistoryDetailBinding).apply {
            toolbar.setNavBackListener {
                finish()
            }
            // Always shows the same margin-trading explanation, whatever the order state.
            tvReceivedAmountHeader.setOnClickListener {
                showDetailInfo(resources.getString(R.string.detail_info_margin_trading_order))
            }
            ivTradingInfo.setOnClickListener {
                // Reads orderMethod and orderStatus when tapped, not when wired. The method only
                // matters for rejected orders: "marketPrice" gets the margin rejection text, and
                // any other value, null included, gets the general one. Every non-rejected order
                // shows the member fee tooltip.
                if (orderMethod == "marketPrice") {
                    if (orderStatus == "REJECTED") {
                        showDetailInfo(getString(R.string.rejected_margin_detail_info))
                    } else {
                        showDetailInfo(resources.getString(R.string.member_fee_tooltip))
                    }
                } else {
                    if (orderStatus == "REJECTED") {
                        showDetailInfo(getString(R.string.rejected_detail_info))
                    } else {
                        showDetailInfo(resources.getString(R.string.member_fee_tooltip))
                    }
                }
            }
            // Opens the filled-order list through its navigation contract (app.orderdetail).
            val filledNavigation = app.orderdetail.OrderFilledNavigation(this@OrderHistoryDetailActivity)
            // The clicked view is passed straight to filledNavigation.
            clOrderFilledProgress.setOnSafeClickListener { filledNavigation(it) }
            // The shared history click, code 3: copies the shown order id (CopyTransactionAction).
            tvCopyOrderId.setOnClickListener(app.history.click.HistoryClickListener(this@OrderHistoryDetailActivity, this, 3))
            tvHelpCenter.setOnClickListener {
                // Opens the web view activity with no extras.
                startActivity(
                    Intent(
                        this@OrderHistoryDetailActivity,
                        WebViewActivity::class.java
                    )
                )
            }
        }
        // The activity is the lifecycle owner, so state updates reach the observer only while the
        // activity is started, and the observer is removed on destroy.
        viewModel.state.observe(this, Observer(OrderDetailStateObserver(this)))

        // With no order id nothing is fetched, and the views keep their layout defaults.
        orderId?.let { viewModel.useCase.fetchOrderDetail(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs on configuration changes, so the write repeats each time the
        // activity is recreated.
        orderId?.let { id ->
            val storageManager = StorageManager(this)
            // The new scope is not tied to the activity's lifecycle, so the launched write keeps
            // running after the activity is gone.
            CoroutineScope(Dispatchers.IO).launch(block = StorageWriteTask(StorageKey.HDR_ERROR, id, storageManager, null))
        }
    }

    /**
     * Every call replaces the content of the single info box, so the last tapped info is what
     * shows. The header and footer are always empty data.
     */
    fun showDetailInfo(
        info: String
    ) {
        (binding!! as OrderHistoryDetailBinding).cbDetailInfo.setData(
            CustomBoxData(
                header = BoxHeaderData(),
                body = BoxBodyData(iconStart = id.co.alrozo.R.drawable.ic_info_blue, textBody = info),
                footer = BoxFooterData()
            )
        )
    }
}
