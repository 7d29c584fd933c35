/*
 * Shows one transaction of a recurring coin purchase, built from intent extras and a model fetched
 * through the view model. The ids and coin display data come from lazily read intent extras.
 * onCreate asks the view model's loader for the detail of transactionId, fills the toolbar, wires
 * the click listeners, and observes the view model's state. The binding is built by hand in
 * inflateBinding, which checks every required view. bindData copies the public transactionDetail
 * model into the views, and setLoading swaps the shimmer placeholder for the content.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.detail.transaction.history

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.binding3.ShimmerBinding
import app.datetime.DateFormatter
import app.main2.BaseActivity2
import app.dca.model.DcaTransactionDetailModel
import app.transaction.detail.CopyTransactionIdClick
import app.transaction.detail.MultiActionClickListener
import app.transaction.detail.OnToolbarActionClick
import app.transaction.detail.ShowInvestmentIdInfo
import app.transaction.detail.ShowReceivedAmountInfo
import app.transaction.detail.TransactionDetailViewModel
import app.transaction.detail.TransactionStateObserver
import app.ui.binding2.TransactionDetailBinding
import app.util.findChildViewById
import app.util.resolveThemeColor
import app.util.setSafeClickListener
import com.bumptech.glide.Glide
import app.util.SharedHelpers
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.wallet_idr.ui.dca.detail.DetailViewModelFactory
import id.co.alrozo.wallet_idr.R
import java.util.Date
import id.co.alrozo.R as UiCommonR

class TransactionDetailActivity : BaseActivity2<TransactionDetailBinding>() {

    /**
     * Falls back to DEFAULT_INT (0) when the intent carries no "key_transaction_id" extra, so a
     * missing extra still triggers a load request for id 0.
     */
    private val transactionId: Int by lazy {
        intent.getIntExtra("key_transaction_id", DEFAULT_INT)
    }

    /**
     * Appended after every rupiah amount in bindData. Like the other string extras, it is null
     * when the extra is absent.
     */
    private val currency: String? by lazy {
        intent.getStringExtra("key_currency")
    }

    private val coinName: String? by lazy {
        intent.getStringExtra("key_coin_name")
    }

    private val coinImage: String? by lazy {
        intent.getStringExtra("key_coin_image")
    }

    /**
     * Used as the toolbar title argument and as the unit suffix after both coin amounts.
     */
    private val coinId: String? by lazy {
        intent.getStringExtra("key_coin_id")
    }

    /**
     * Starts null, so bindData fills only the toolbar title until this is assigned. Whoever
     * assigns it must call bindData again for the views to show the new model.
     */
    var transactionDetail: DcaTransactionDetailModel? = null

    /**
     * The factory is only consulted when the lazy delegate is first read, which happens in
     * onCreate after super.onCreate.
     */
    private val viewModel: TransactionDetailViewModel by viewModels(
        factoryProducer = {
            DetailViewModelFactory.FACTORY.createForActivity(this)
        }
    )

    override fun inflateBinding(): TransactionDetailBinding {
        // Inflated with no parent, so the root's layout params are not resolved against a
        // container here.
        val view = layoutInflater.inflate(R.layout.activity_dca_transaction_detail, null, false)
        // Id of the view currently looked up, reported if it is missing
        var missingId = R.id.ivCoin
        // return@run leaves only this block and falls through to the throw below. The plain return
        // at the end is a non-local return from inflateBinding, which works because run is inline.
        run {
            val ivCoin = findChildViewById(R.id.ivCoin, view) as ImageView? ?: return@run
            missingId = R.id.ivInvestmentId
            val ivInvestmentId = findChildViewById(R.id.ivInvestmentId, view) as ImageView? ?: return@run
            missingId = R.id.llOrderId
            // Some views are only checked for presence and are not passed to the binding. This
            // makes the layout fail fast if any labelled row is removed.
            if ((findChildViewById(R.id.llOrderId, view) as LinearLayout?) == null) return@run
            // The root is cast directly to ConstraintLayout, so the layout's top element must be
            // one.
            val root = view as ConstraintLayout
            missingId = R.id.lyLoadingState
            val lyLoadingStateView = findChildViewById<View>(R.id.lyLoadingState, view) ?: return@run
            // The loading container is wrapped in its own shimmer binding, which setLoading later
            // reaches through lyLoadingState.slShimmer.
            val lyLoadingState = ShimmerBinding.bind(lyLoadingStateView)
            missingId = R.id.lyMain
            val lyMain = findChildViewById(R.id.lyMain, view) as ScrollView? ?: return@run
            missingId = R.id.toolbar
            val toolbar = findChildViewById(R.id.toolbar, view) as CustomToolbarTextAlign? ?: return@run
            missingId = R.id.tvAveragePrice
            val tvAveragePrice = findChildViewById(R.id.tvAveragePrice, view) as TextView? ?: return@run
            missingId = R.id.tvAveragePriceLabel
            if ((findChildViewById(R.id.tvAveragePriceLabel, view) as TextView?) == null) return@run
            missingId = R.id.tvCoinName
            val tvCoinName = findChildViewById(R.id.tvCoinName, view) as TextView? ?: return@run
            missingId = R.id.tvCopyOrderID
            val tvCopyOrderID = findChildViewById(R.id.tvCopyOrderID, view) as TextView? ?: return@run
            missingId = R.id.tvHelpCenter
            val tvHelpCenter = findChildViewById(R.id.tvHelpCenter, view) as TextView? ?: return@run
            missingId = R.id.tvHelpCenterLabel
            if ((findChildViewById(R.id.tvHelpCenterLabel, view) as TextView?) == null) return@run
            missingId = R.id.tvHelpDesc
            if ((findChildViewById(R.id.tvHelpDesc, view) as TextView?) == null) return@run
            missingId = R.id.tvInvestmentId
            if ((findChildViewById(R.id.tvInvestmentId, view) as TextView?) == null) return@run
            missingId = R.id.tvInvestmentIdValue
            val tvInvestmentIdValue = findChildViewById(R.id.tvInvestmentIdValue, view) as TextView? ?: return@run
            missingId = R.id.tvOrderAmount
            val tvOrderAmount = findChildViewById(R.id.tvOrderAmount, view) as TextView? ?: return@run
            missingId = R.id.tvOrderAmountLabel
            if ((findChildViewById(R.id.tvOrderAmountLabel, view) as TextView?) == null) return@run
            missingId = R.id.tvOrderCreatedDate
            val tvOrderCreatedDate = findChildViewById(R.id.tvOrderCreatedDate, view) as TextView? ?: return@run
            missingId = R.id.tvOrderCreatedDateLabel
            if ((findChildViewById(R.id.tvOrderCreatedDateLabel, view) as TextView?) == null) return@run
            missingId = R.id.tvOrderFilled
            val tvOrderFilled = findChildViewById(R.id.tvOrderFilled, view) as TextView? ?: return@run
            missingId = R.id.tvOrderFilledLabel
            if ((findChildViewById(R.id.tvOrderFilledLabel, view) as TextView?) == null) return@run
            missingId = R.id.tvOrderId
            val tvOrderId = findChildViewById(R.id.tvOrderId, view) as TextView? ?: return@run
            missingId = R.id.tvOrderIdCopy
            if ((findChildViewById(R.id.tvOrderIdCopy, view) as TextView?) == null) return@run
            missingId = R.id.tvOrderIdLabel
            if ((findChildViewById(R.id.tvOrderIdLabel, view) as TextView?) == null) return@run
            missingId = R.id.tvOrderMethod
            val tvOrderMethod = findChildViewById(R.id.tvOrderMethod, view) as TextView? ?: return@run
            missingId = R.id.tvOrderMethodLabel
            if ((findChildViewById(R.id.tvOrderMethodLabel, view) as TextView?) == null) return@run
            missingId = R.id.tvOrderStatus
            val tvOrderStatus = findChildViewById(R.id.tvOrderStatus, view) as TextView? ?: return@run
            missingId = R.id.tvOrderStatusLabel
            if ((findChildViewById(R.id.tvOrderStatusLabel, view) as TextView?) == null) return@run
            missingId = R.id.tvReceivedAmount
            val tvReceivedAmount = findChildViewById(R.id.tvReceivedAmount, view) as TextView? ?: return@run
            missingId = R.id.tvReceivedAmountEstimate
            val tvReceivedAmountEstimate =
                findChildViewById(R.id.tvReceivedAmountEstimate, view) as TextView? ?: return@run
            missingId = R.id.tvReceivedAmountHeader
            val tvReceivedAmountHeader =
                findChildViewById(R.id.tvReceivedAmountHeader, view) as TextView? ?: return@run
            missingId = R.id.tvReceivedAmountLable
            if ((findChildViewById(R.id.tvReceivedAmountLable, view) as TextView?) == null) return@run
            missingId = R.id.tvTradingFee
            val tvTradingFee = findChildViewById(R.id.tvTradingFee, view) as TextView? ?: return@run
            missingId = R.id.tvTradingFeeLabel
            if ((findChildViewById(R.id.tvTradingFeeLabel, view) as TextView?) == null) return@run
            missingId = R.id.tvTransactionDetails
            if ((findChildViewById(R.id.tvTransactionDetails, view) as TextView?) == null) return@run
            missingId = R.id.tvValueCoin
            val tvValueCoin = findChildViewById(R.id.tvValueCoin, view) as TextView? ?: return@run
            missingId = R.id.vSeparatorBottom
            if (findChildViewById<View>(R.id.vSeparatorBottom, view) == null) return@run
            missingId = R.id.vSeparatorMiddle
            if (findChildViewById<View>(R.id.vSeparatorMiddle, view) == null) return@run
            // The argument order must match TransactionDetailBinding's constructor. Every view is
            // non-null here because each lookup above returned early on null.
            return TransactionDetailBinding(
                root, ivCoin, ivInvestmentId, lyLoadingState,
                lyMain, toolbar, tvAveragePrice, tvCoinName, tvCopyOrderID,
                tvHelpCenter, tvInvestmentIdValue, tvOrderAmount, tvOrderCreatedDate, tvOrderFilled,
                tvOrderId, tvOrderMethod, tvOrderStatus, tvReceivedAmount, tvReceivedAmountEstimate,
                tvReceivedAmountHeader, tvTradingFee, tvValueCoin
            )
        }
        // missingId still holds the id assigned just before the lookup that failed. For example,
        // if tvTradingFee is absent, the message names the tvTradingFee resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Read the same way as transactionId, including the fallback to 0.
     */
    private val dcaId: Int by lazy {
        intent.getIntExtra("key_dca_id", DEFAULT_INT)
    }

    companion object {
        /** Read by the screen's Java listeners; it holds no state. */
        const val DEFAULT_ID = 0
        const val DEFAULT_INT = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The detail request is made before bindData runs. At that point transactionDetail is
        // normally still null, so only the title is set.
        viewModel.detailLoader.getTransactionDetail(transactionId)
        bindData()

        binding.apply {
            // Back navigation and the other taps are handled by separate listener objects that
            // receive this activity, so they can act on its state.
            toolbar.setNavBackListener(MultiActionClickListener(this@TransactionDetailActivity, 0))
            tvReceivedAmountHeader.setSafeClickListener(
                ShowReceivedAmountInfo(
                    this@TransactionDetailActivity
                )
            )
            ivInvestmentId.setSafeClickListener(ShowInvestmentIdInfo(this@TransactionDetailActivity))
            tvCopyOrderID.setSafeClickListener(
                CopyTransactionIdClick(
                    this@TransactionDetailActivity
                )
            )
            tvHelpCenter.setSafeClickListener(
                OnToolbarActionClick(
                    this@TransactionDetailActivity
                )
            )
        }
        // Registered with this activity as lifecycle owner, so updates to
        // transactionDetailModelState reach TransactionStateObserver with the activity passed in.
        viewModel.transactionDetailModelState.observe(
            this,
            TransactionStateObserver(
                this@TransactionDetailActivity
            )
        )
    }

    /**
     * The shimmer and the main scroll view are always toggled together, so exactly one of them is
     * visible after each call. The animation is started before the view is shown and stopped
     * before it is hidden.
     */
    fun setLoading(state: Boolean) {
        binding.apply {
            if (state) {
                lyLoadingState.slShimmer.startShimmerAnimation()
                lyLoadingState.slShimmer.isVisible = true
                lyMain.visibility = View.GONE
            } else {
                lyLoadingState.slShimmer.stopShimmerAnimation()
                lyLoadingState.slShimmer.isVisible = false
                lyMain.visibility = View.VISIBLE
            }
        }
    }

    fun bindData() {
        // coinId fills the title's format argument, so a null coinId still produces a title.
        binding.toolbar.title = getString(R.string.title_transaction_detail, coinId)

        transactionDetail?.let { detail ->

            val volume = if (detail.receivedAmountAsset == null) {
                SharedHelpers.truncateDecimals(8, SharedHelpers.scaleDecimals("0", 8, false))
            } else {
                SharedHelpers.truncateDecimals(8, SharedHelpers.scaleDecimals(detail.receivedAmountAsset.toString(), 8, false))
            }

            binding.apply {
                // The placeholder drawable shows while coinImage loads into ivCoin.
                Glide.with(this@TransactionDetailActivity)
                    .load(coinImage)
                    .placeholder(UiCommonR.drawable.ic_coin_default)
                    .into(ivCoin)

                tvCoinName.text = "$coinName $coinId"
                // Null and empty order ids both display as "-". The same rule is applied to
                // tvCopyOrderID further down.
                tvOrderId.text = if (detail.orderId.isNullOrEmpty()) "-" else detail.orderId
                // tvValueCoin and tvReceivedAmount show the same volume string with the coinId
                // suffix.
                tvValueCoin.text = "${SharedHelpers.formatCoinAmount(volume)} $coinId"

                tvInvestmentIdValue.text = detail.dcaName

                tvOrderMethod.text = detail.method

                tvAveragePrice.text = "${detail.averagePrice?.let { SharedHelpers.formatRupiah(it, null) }} $currency"
                tvOrderAmount.text = "${detail.amount?.let { SharedHelpers.formatRupiah(it, null) }} $currency"

                // The leading minus marks the service fee as a deduction. The other rupiah fields
                // carry no sign.
                tvTradingFee.text = "-${detail.serviceFee?.let { SharedHelpers.formatRupiah(it, null) }} $currency"

                // tvOrderFilled and tvReceivedAmountEstimate both display receivedAmountIdr.
                tvOrderFilled.text = "${detail.receivedAmountIdr?.let { SharedHelpers.formatRupiah(it, null) }} $currency"

                tvReceivedAmount.text = "${SharedHelpers.formatCoinAmount(volume)} $coinId"

                tvReceivedAmountEstimate.text =
                    "${detail.receivedAmountIdr?.let { SharedHelpers.formatRupiah(it, null) }} $currency"

                tvCopyOrderID.text = if (detail.orderId.isNullOrEmpty()) "-" else detail.orderId

                // transactionDate is treated as seconds and multiplied into milliseconds for Date.
                // For example, 1700000000 becomes 1700000000000 ms, and a null date becomes 0, the
                // epoch.
                tvOrderCreatedDate.text = DateFormatter.format(
                    "dd MMMM yyyy HH:mm",
                    Date((detail.transactionDate ?: 0) * 1000L)
                )
            }

            // A null status leaves tvOrderStatus untouched, including its text.
            detail.status?.let { status ->
                binding.apply {
                    // The colour styling is applied only when context is non-null. The label below
                    // is set either way.
                    this@TransactionDetailActivity.context?.let { context ->
                        when (status.unit?.lowercase()) {
                            "success" -> {
                                tvOrderStatus.setBackgroundResource(
                                    R.drawable.bg_transaction_status_green
                                )
                                tvOrderStatus.setTextColor(
                                    resolveThemeColor(UiCommonR.attr.design_system_green, context)
                                )
                            }

                            "in_process" -> {
                                tvOrderStatus.setBackgroundResource(
                                    R.drawable.bg_transaction_status_yellow
                                )
                                tvOrderStatus.setTextColor(
                                    resolveThemeColor(UiCommonR.attr.design_system_dark_graylish_blue, context)
                                )
                            }

                            "expired" -> {
                                tvOrderStatus.setBackgroundResource(
                                    R.drawable.bg_transaction_status_red
                                )
                                tvOrderStatus.setTextColor(
                                    resolveThemeColor(UiCommonR.attr.design_system_red, context)
                                )
                            }

                            "retry" -> {
                                // "retry" reuses the same yellow background and text colour as
                                // "in_process", so the two statuses differ only by their label.
                                tvOrderStatus.setBackgroundResource(
                                    R.drawable.bg_transaction_status_yellow
                                )
                                tvOrderStatus.setTextColor(
                                    resolveThemeColor(UiCommonR.attr.design_system_dark_graylish_blue, context)
                                )
                            }
                        }
                    }

                    // The text comes from status.label, not from the matched unit, so the display
                    // wording is independent of the styling key.
                    tvOrderStatus.text = status.label
                }
            }
        }
    }
}
