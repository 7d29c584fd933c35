/*
 * Shows the detail of one quick-buy order: it reads the order id and origin from a JSON navigation
 * extra, builds the view binding by hand, wires click handlers and LiveData observers from the
 * historydetail package, and asks the detail repository for the order. While registered on
 * EventBus, matching trade-activity messages go to the pair view model, whose realtime price and
 * rate LiveData feed back into this screen. The public mutable fields (orderId, orderStatus,
 * coinSymbol, fallbackPrice, isFeeIncluded) are state shared with those handlers and read by the
 * fee, price and label helpers. onCreate force-casts binding to QuickBuyHistoryDetailBinding right
 * after super.onCreate, and orderId must be set before loadDetail runs.
 */
package id.co.alrozo.feature.quick_buy.ui.history.detail

import amountinput.TradeMath
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.main2.BaseActivity2
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import contract.HistoryQuickbuyNavigationContract
import contract.SetupQuickBuyNavigationContract
import captcha.CoroutineScopeFactory
import coroutines.DispatcherProvider
import captcha.FetchJob
import databinding.QuickBuyHistoryDetailBinding
import historydetail.CopyTransactionIdClick
import historydetail.DetailCallback
import historydetail.DetailStateObserver
import historydetail.NavBackClick
import historydetail.OpenSupportClick
import historydetail.PriceStateObserver
import historydetail.QuickBuyDetailViewModel
import historydetail.RateObserver
import historydetail.RetryFetchClick
import historydetail.RetryStateObserver
import historydetail.ShowFeeBreakdownClick
import historydetail.ShowReceiveAmountInfoClick
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.feature.quick_buy.ui.QuickBuyViewModelFactory
import id.co.alrozo.quick_buy.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.math.BigDecimal
import jobs.JobFactory
import messages.DataChannel
import app.navigation2.NavigationHelper
import quickbuy3.QuickBuyViewModel
import quickbuy2.HistoryDetailQuickBuyResponse
import scope.TaskScope
import app.util.ViewFinder
import util.setSafeClickListener
import androidx.viewbinding.ViewBinding

class QuickBuyHistoryDetailActivity : BaseActivity2<ViewBinding>() {

    /**
     * Both view models come from the same factory source and are created on first access, scoped
     * to this activity; the detail model owns the repository call and the detail and retry states.
     */
    val detailViewModel: QuickBuyDetailViewModel by viewModels<QuickBuyDetailViewModel>(factoryProducer = { QuickBuyViewModelFactory.creator.createFactory(this) })
    /**
     * Receives realtime trades from onMessageEvent; its realtimeStateLive and pairUpdates are
     * observed in onCreate.
     */
    private val historyViewModel: QuickBuyViewModel by viewModels<QuickBuyViewModel>(factoryProducer = { QuickBuyViewModelFactory.creator.createFactory(this) })

    /** [historyViewModel] under the name the detail observers (historydetail.*) read it by. */
    val pairViewModel: QuickBuyViewModel get() = historyViewModel

    /**
     * Set from the navigation extra; while it is null, loadDetail does nothing.
     */
    var orderId: String? = null
    var previousOrderId: String? = null
    /**
     * Compared against "expired" and "cancelled" in bindPrice and the label helpers; null matches
     * neither, so those helpers take their non-cancelled, non-expired branches.
     */
    var orderStatus: String? = null
    /**
     * Chooses in finishActivity whether the setup quick-buy screen is reopened on leaving.
     */
    var isFromPendingDetail: Boolean = false

    /**
     * Used both to build the trade channel name in onMessageEvent and as the symbol for price
     * formatting and truncation.
     */
    var coinSymbol: String? = ""
    var placeholderText: String = ""
    /**
     * Shown by bindPrice in place of a "0" totalReceived while the order is neither expired nor
     * cancelled.
     */
    var fallbackPrice: String = ""
    /**
     * Picks between the two fee formats in calculateTotalFee.
     */
    var isFeeIncluded: Boolean = false

    /**
     * Coroutine scope on the main dispatcher, built from a fresh job; job holds a FetchJob while
     * one is assigned.
     */
    val scope: TaskScope = CoroutineScopeFactory.create(JobFactory.newJob().plus(DispatcherProvider.main))
    var job: FetchJob? = null


    /**
     * Inflates the layout with no parent and looks up each required view in turn. missingId always
     * holds the id being looked up, so the first null lookup leaves through return@run and falls
     * to the exception naming that id; for example, if tvStatus is absent the message carries the
     * resource name of R.id.tvStatus. Views whose result is discarded are still required to exist.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_quick_buy_history_detail, null, false)
        // Id of the view being looked up; reported if a required view is missing
        var missingId = R.id.btnRetry
        run {
            val btnRetry = ViewFinder.findChildViewById(missingId, view) as Button? ?: return@run
            missingId = R.id.cbDetailInfo
            val cbDetailInfo = ViewFinder.findChildViewById(missingId, view) as CustomBox? ?: return@run
            missingId = R.id.ivCoin
            val ivCoin = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.ivTransactionInfo
            val ivTransactionInfo = ViewFinder.findChildViewById(missingId, view) as ImageView? ?: return@run
            missingId = R.id.llLoadingRetry
            val llLoadingRetry = ViewFinder.findChildViewById(missingId, view) as LinearLayout? ?: return@run
            // A root that is not a ConstraintLayout fails here with a ClassCastException rather
            // than the missing-view exception.
            val root = view as ConstraintLayout
            missingId = R.id.lottieRetry
            // Presence check only; the looked-up view is not kept.
            ViewFinder.findChildViewById(missingId, view) as LottieAnimationView? ?: return@run
            missingId = R.id.svRoot
            ViewFinder.findChildViewById(missingId, view) as ScrollView? ?: return@run
            missingId = R.id.toolbar
            val toolbar = ViewFinder.findChildViewById(missingId, view) as CustomToolbarTextAlign? ?: return@run
            missingId = R.id.tvCoinName
            val tvCoinName = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvCoinPrice
            val tvCoinPrice = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvCoinPriceEst
            val tvCoinPriceEst = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvCoinPriceLabel
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvCopyTransactionID
            val tvCopyTransactionID = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvHelpCenter
            val tvHelpCenter = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvHelpCenterLabel
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvHelpDesc
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvPaymentAmount
            val tvPaymentAmount = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvPaymentAmountLabel
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvPaymentMethod
            val tvPaymentMethod = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvPaymentMethodLabel
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvPaymentTime
            val tvPaymentTime = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvPaymentTimeLabel
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvPurchaseTime
            val tvPurchaseTime = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvPurchaseTimeLabel
            val tvPurchaseTimeLabel = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvReceivedAmount
            val tvReceivedAmount = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvReceivedAmountEstimate
            val tvReceivedAmountEstimate = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvReceivedAmountHeader
            val tvReceivedAmountHeader = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvReceivedAmountLabel
            val tvReceivedAmountLabel = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvStatus
            val tvStatus = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvStatusLabel
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTransactionDetails
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTransactionFee
            val tvTransactionFee = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTransactionFeeLabel
            val tvTransactionFeeLabel = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTransactionId
            val tvTransactionId = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTransactionIdLabel
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvTransactionIdLabelBottom
            ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.tvValueCoin
            val tvValueCoin = ViewFinder.findChildViewById(missingId, view) as TextView? ?: return@run
            missingId = R.id.vSeparatorBottom
            ViewFinder.findChildViewById<View>(missingId, view) ?: return@run
            missingId = R.id.vSeparatorMiddle
            ViewFinder.findChildViewById<View>(missingId, view) ?: return@run
            // Argument order must follow the QuickBuyHistoryDetailBinding constructor, since most
            // arguments share the TextView type and a swap would still compile.
            return QuickBuyHistoryDetailBinding(
                root, btnRetry, cbDetailInfo, ivCoin,
                ivTransactionInfo, llLoadingRetry, toolbar, tvCoinName, tvCoinPrice,
                tvCoinPriceEst, tvCopyTransactionID, tvHelpCenter, tvPaymentAmount, tvPaymentMethod,
                tvPaymentTime, tvPurchaseTime, tvPurchaseTimeLabel, tvReceivedAmount, tvReceivedAmountEstimate,
                tvReceivedAmountHeader, tvReceivedAmountLabel, tvStatus, tvTransactionFee, tvTransactionFeeLabel,
                tvTransactionId, tvValueCoin
            )
        }
        // Reached only when some lookup above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * finish is called before either branch and again inside both. When the screen came from a
     * pending detail, the setup quick-buy destination is opened with CLEAR_TOP and SINGLE_TOP, so
     * an existing instance in the task is reused and the activities above it are cleared.
     */
    override fun finishActivity() {
        finish()

        if (isFromPendingDetail) {
            val dataNavigation = SetupQuickBuyNavigationContract()
            NavigationHelper.navigateWithModel(this, dataNavigation.getDestinationClass(false), dataNavigation.toJSON(), Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            finish()
        } else {
            finish()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Gson returns null for a null JSON string, so a missing extra leaves navigation null:
        // orderId keeps its value and isFromPendingDetail becomes false.
        val navigation = Gson().fromJson(intent.extras?.getString("KEY_NAVIGATION"), HistoryQuickbuyNavigationContract::class.java) as HistoryQuickbuyNavigationContract?
        navigation?.orderId?.let { orderId = it }
        isFromPendingDetail = navigation?.isFromPendingDetail ?: false

        // Throws if binding is not set once super.onCreate has returned.
        val b = binding!! as QuickBuyHistoryDetailBinding

        b.toolbar.setNavBackListener(NavBackClick(this, 0))

        b.tvReceivedAmountHeader.setSafeClickListener(ShowReceiveAmountInfoClick(this))
        b.ivTransactionInfo.setSafeClickListener(ShowFeeBreakdownClick(this))
        b.btnRetry.setSafeClickListener(RetryFetchClick(this))
        b.tvCopyTransactionID.setSafeClickListener(CopyTransactionIdClick(this, b))
        b.tvHelpCenter.setSafeClickListener(OpenSupportClick(this))

        // The fetch starts before the observers are attached; LiveData hands the latest value to
        // an observer once it becomes active, so a state set in between is still seen.
        loadDetail()

        val viewModel = detailViewModel
        detailViewModel.detailStateView.observe(this, Observer(DetailStateObserver(this)))
        viewModel.retryStateView.observe(this, Observer(RetryStateObserver(this)))

        // Realtime price and rate updates drive the price views through the two observers.
        historyViewModel.apply {
            realtimeStateLive.observe(this@QuickBuyHistoryDetailActivity, Observer(PriceStateObserver(this@QuickBuyHistoryDetailActivity)))
            pairUpdates.observe(this@QuickBuyHistoryDetailActivity, Observer(RateObserver(this@QuickBuyHistoryDetailActivity)))
        }
    }

    /**
     * Registration spans onStart to onDestroy, so trade events keep reaching onMessageEvent while
     * the activity is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        // unregister runs only when isRegistered(this) reports true, matching the guard on register in onStart, so repeated
        // onStart calls register at most once.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * With no threadMode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    fun onMessageEvent(event: DataChannel) {
        val channel = event.channel
        // For coinSymbol "BTC_IDR" the pair becomes "btcidr", and any channel containing
        // "market:trade-activity-btcidr", ignoring case, is accepted; this is a substring test,
        // not an exact match.
        val pair = coinSymbol?.replace("_", "")?.lowercase()
        if (channel.contains("market:trade-activity-$pair", true)) {
            // Messages with empty data are dropped before parsing.
            if (event.data.isNotEmpty()) historyViewModel.parseRealtimeTrade(event.data)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Copies orderId into a local so the null check holds for the call. It posts Loading first,
     * then requests the detail; DetailCallback hands the result back to the same view model.
     */
    fun loadDetail() {
        val orderId = this.orderId
        if (orderId != null) {
            val viewModel = detailViewModel
            viewModel.detailState.postValue(ApiResult.Loading())
            viewModel.repository.getHistoryDetail(orderId, DetailCallback(viewModel))
        }
    }

    /**
     * GONE also removes the button from layout, unlike INVISIBLE.
     */
    fun setRetryVisible(visible: Boolean) { (binding!! as QuickBuyHistoryDetailBinding).btnRetry.visibility = if (visible) View.VISIBLE else View.GONE }

    /**
     * Each fee field, and depositAmount, is parsed to BigDecimal, and a null or unparsable value
     * counts as zero. Without included fees, all five values go to TradeMath.calculateTotal and
     * the result is formatted as rupiah. With included fees, only the four fees are summed:
     * deposit 1000, taker 500, cfx 20 and tax 30 pass "1550" to formatPrice with coinSymbol.
     */
    fun calculateTotalFee(detail: HistoryDetailQuickBuyResponse): String {
        val depositFee = detail.depositFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val feeModel = detail.zendaTixList
        val zendaTix = feeModel?.takerTradingFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val cfxFee = feeModel?.cfxFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val taxFee = feeModel?.taxFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val received = detail.depositAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO

        return if (!isFeeIncluded) {
            app.util.SharedHelpers.formatRupiah(
                TradeMath.calculateTotal(
                    depositFee,
                    zendaTix,
                    cfxFee,
                    taxFee,
                    received
                ),
                null
            )
        } else {
            // Include All Fee Into Just One
            app.util.SharedHelpers.formatPrice(depositFee.add(cfxFee).add(taxFee).add(zendaTix).toString(), coinSymbol, false)
        }
    }

    /**
     * Subtracts the string returned by calculateTotalFee from depositAmount: "100000" minus "1550"
     * gives "98450". A missing depositAmount returns "0", and any exception while parsing either
     * string also yields "0".
     */
    fun calculateReceivedAmount(detail: HistoryDetailQuickBuyResponse): String {
        return try {
            val amount = detail.depositAmount?.let { BigDecimal(it) } ?: return "0"
            val totalFee = BigDecimal(calculateTotalFee(detail))
            amount.subtract(totalFee).toString()
        }catch (e: Exception) {
            "0"
        }
    }

    /**
     * The same text goes to tvValueCoin and tvReceivedAmount. With totalReceived "0" and
     * orderStatus null, fallbackPrice is shown; when the chosen value is null, "0" is shown;
     * otherwise the value is truncated for coinSymbol, then formatted and joined with assetSymbol.
     */
    fun bindPrice(detail: HistoryDetailQuickBuyResponse) {
        val b = binding!! as QuickBuyHistoryDetailBinding
        val displayPrice = when {
            detail.totalReceived == "0" && orderStatus != "expired" && orderStatus != "cancelled" -> fallbackPrice
            else -> detail.totalReceived
        }

        b.tvValueCoin.text = resources.getString(R.string.format_concat_price, if (displayPrice != null) app.util.SharedHelpers.formatCoinAmount(app.util.SharedHelpers.truncateAmount(displayPrice, coinSymbol)) else "0", detail.assetSymbol)
        b.tvReceivedAmount.text = resources.getString(R.string.format_concat_price, if (displayPrice != null) app.util.SharedHelpers.formatCoinAmount(app.util.SharedHelpers.truncateAmount(displayPrice, coinSymbol)) else "0", detail.assetSymbol)
    }

    /**
     * Shows the estimate label unless the order is confirmed or cancelled; unlike the
     * received-amount label, an expired order still gets the estimate.
     */
    fun getTransactionFeeLabel(isConfirmed: Boolean): String = when {
        !isConfirmed && orderStatus != "cancelled" -> resources.getString(R.string.est_transaction_fee)
        else -> resources.getString(R.string.transaction_fee)
    }

    /**
     * Shows the estimate label only for an unconfirmed order that is neither cancelled nor
     * expired.
     */
    fun getReceivedAmountLabel(isConfirmed: Boolean): String = when {
        !isConfirmed && orderStatus != "cancelled" && orderStatus != "expired" -> resources.getString(R.string.est_received_amount)
        else -> resources.getString(R.string.received_amount)
    }
}
