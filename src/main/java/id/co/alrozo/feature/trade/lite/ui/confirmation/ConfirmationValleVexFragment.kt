/*
 * Shows the confirmation step of a buy or sell trade from an activity-scoped TradeViewModel,
 * places the order when the button is pressed, and moves to SuccessFragment once the order is
 * done. The order id comes from the balanceResource observer, while order status arrives
 * separately as EventBus Message2 events. Either may come first: a DONE status with no id yet is
 * remembered, and the fetch runs when the id arrives. Order-book socket messages reach the view
 * model only while the connected flag is on and the trade activity is current. Timers, the pending
 * callback and the connected flag are reset when the view is destroyed, because the view model
 * outlives this fragment.
 */
package id.co.alrozo.feature.trade.lite.ui.confirmation

import app.analytics2.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.main2.BaseFragment
import binding.ConfirmationValleVexBinding
import app.util.SharedHelpers
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import app.dialog.ActionDialog
import dialogmodel.DialogModel
import dialogmodel.TextType
import messages.ChannelPairHolder
import messages.Message2
import id.co.alrozo.feature.trade.lite.ui.success.SuccessFragment
import id.co.alrozo.trade_lite.R
import image.ImageLoader
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.order.model.OpenOrderUpdate
import analytics.params.RequestValues
import analytics.params.TradeInitParams
import analytics.params.TradeOpenLiteParams
import market.socket.MarketSocketManager
import textutil.capitalizeWords
import toast.ToastHelper
import app.trade.TradeViewModel
import java.util.Locale
import id.co.alrozo.R as AppR

class ConfirmationValleVexFragment : BaseFragment<ViewBinding>() {
    val viewModel: TradeViewModel by activityViewModels()
    private var pendingAction: Runnable? = null

    /** [pendingAction], the quote-expiry dismiss, as app.vallevex.ConfirmationQuoteTimerHandler arms it. */
    var dismissRunnable: Runnable?
        get() = pendingAction
        set(value) { pendingAction = value }

    /** Set once the quote-expiry dismiss is armed, so it is armed only once. */
    var isTimerStarted = false
    /**
     * Main-thread handler on which pendingAction runs; its callback is removed in onDestroyView
     * and whenever feeResource emits, so a queued dismiss cannot fire after either.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    private var isResumed = false

    /** Sets [isResumed], as the quote-expiry dismiss (app.vallevex.DismissRunnable) clears it. */
    fun setResumedFlag(resumed: Boolean) {
        isResumed = resumed
    }

    /** [trackAnalyticsEvent] under the name the order button's listener calls it by. */
    fun trackEvent(eventName: String) = trackAnalyticsEvent(eventName)
    /**
     * Mirrors connectedFlagLive (null counts as false) and gates the order-book handler;
     * onDestroyView sets the flag back to false in the shared view model.
     */
    var isActive = false
    /**
     * Cancelled and cleared on every Message2 event and in onDestroyView.
     */
    var pollTimer: CountDownTimer? = null
    /**
     * Cancelled when the success screen opens and in onDestroyView.
     */
    var countdownTimer: CountDownTimer? = null
    val maxAttempts = 10
    /**
     * Id of the created order, taken from a Success result of balanceResource; null before the
     * order is created and after a failed result.
     */
    var orderId: String? = null
    /**
     * True when a DONE status arrived while orderId was still null; the balanceResource observer
     * clears it and runs the fetch once an id arrives.
     */
    private var doneBeforeOrderId = false

    /** Set by the confirm button's listener before the order is confirmed. */
    @JvmField var hasClicked = false

    /**
     * Registers in both onAttach and onStart behind isRegistered checks, because EventBus throws
     * if a subscriber is registered twice.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering here rather than in onDestroyView keeps events flowing while no view exists,
     * which is why the REJECTED branch reaches the button through a nullable cast.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The view model is activity-scoped, so anything this screen started on it is stopped here, or
     * it would keep running after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        pendingAction?.let { mainHandler.removeCallbacks(it) }
        pollTimer?.cancel()
        pollTimer = null
        countdownTimer?.cancel()
        countdownTimer = null
        viewModel.singleRunnable.cancel()
        viewModel.connectedFlag.value = false
    }

    /**
     * A payload that is null or not a JSON list of OpenOrderUpdate produces no orders, and only
     * the poll timer is cancelled. Only the first order is read, and its status is compared after
     * uppercasing, so "done" matches DONE. Statuses other than DONE and REJECTED change nothing
     * else.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Message2) {
        pollTimer?.cancel()
        pollTimer = null

        val orders: List<OpenOrderUpdate>? = event.value?.let { json ->
            try {
                val type = object : TypeToken<List<OpenOrderUpdate>>() {}.type
                Gson().fromJson<List<OpenOrderUpdate>>(json, type)
            } catch (exception: JsonParseException) {
                null
            }
        }

        val openOrder = orders?.firstOrNull()

        val status = openOrder?.order?.status?.uppercase()
        if (status == "DONE") {
            // The order id comes from the balanceResource observer. If it has not arrived yet,
            // the fetch waits until it does.
            val id = orderId
            if (id != null) fetchOrder(id) else doneBeforeOrderId = true
        } else if (status == "REJECTED") {
            // A rejected order re-enables the confirm button, which the click listener disabled,
            // so the user can try again.
            refreshActivity()
            (binding as? ConfirmationValleVexBinding)?.btnNext?.isEnabled = true
            ToastHelper.showToast(
                hostContext,
                hostContext.resources.getString(AppR.string.please_try_again),
                104
            )
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Builds the summary line for the success screen and replaces this fragment with
     * SuccessFragment in the fcvValleVex container. Buys show the formatted coin amount and
     * productUnit. Sells show amountIdr as rupiah when the product name is IDR in any case,
     * otherwise amountFiat priced in the view model's currency. A null or empty amount for the
     * chosen case gives an empty string.
     */
    fun showSuccessScreen(
        amountCoin: String?,
        amountIdr: String?,
        amountFiat: String?,
    ) {
        refreshActivity()
        countdownTimer?.cancel()
        countdownTimer = null
        val cp = viewModel.productName.uppercase()
        val messagesConfirmation = if (viewModel.isBuy()) {
            when {
                !amountCoin.isNullOrEmpty() -> resources.getString(
                    R.string.format_concat_two_string,
                    SharedHelpers.formatCoinAmount(amountCoin),
                    viewModel.productUnit
                )

                else -> ""
            }
        } else {
            when {
                cp.equals("idr", true) -> {
                    when {
                        !amountIdr.isNullOrEmpty() -> resources.getString(
                            R.string.format_concat_two_string, SharedHelpers.formatRupiah(amountIdr, null), cp
                        )

                        else -> ""
                    }
                }

                else -> {
                    when {
                        !amountFiat.isNullOrEmpty() -> resources.getString(
                            R.string.format_concat_two_string,
                            SharedHelpers.formatPrice(amountFiat, viewModel.currency, true),
                            cp
                        )

                        else -> ""
                    }
                }
            }
        }
        // Posted to the shared view model, which is where SuccessFragment can read it, since
        // nothing is passed to it directly.
        viewModel.confirmInput.postValue(messagesConfirmation)
        val supportFragmentManager = requireActivity().supportFragmentManager
        val fragment: Fragment = SuccessFragment()
        if (!fragment.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fcvValleVex, fragment, null)
            transaction.commit()
        }
    }

    /**
     * Returns nothing; the result reaches this screen only through the view model's LiveData
     * observers.
     */
    fun fetchOrder(orderId: String) {
        viewModel.orderService.fetchOrderDetail(orderId)
    }

    /**
     * Only "ma_trade_open_lite" and "ma_trade_init_Lite" are matched, case-sensitively; any other
     * name sends nothing.
     */
    private fun trackAnalyticsEvent(event: String) {
        // IDR trades report the coin input and others the fiat input. Dots are then stripped, so
        // "1.500.000" is sent as "1500000", and a null value is sent as an empty string.
        val amount =
            if (viewModel.isIdrTradeType()) viewModel.coinInputLive else viewModel.fiatInputLive
        when (event) {
            "ma_trade_open_lite" -> AnalyticsTracker.Builder<TradeOpenLiteParams>(hostContext, "", null, null)
                .apply {
                    eventName = "ma_trade_open_lite"
                    value = RequestValues(
                        TradeOpenLiteParams(
                            (viewModel.orderTypeLive.value ?: "").lowercase(),
                            (amount.value ?: "").replace(".", ""),
                            "Instant",
                            viewModel.currency,
                            viewModel.marketPrice
                        ), null
                    )
                }
                .send()

            "ma_trade_init_Lite" -> AnalyticsTracker.Builder<TradeInitParams>(hostContext, "", null, null)
                .apply {
                    eventName = "ma_trade_init_Lite"
                    value = RequestValues(
                        TradeInitParams(
                            hostContext,
                            (viewModel.orderTypeLive.value ?: "").lowercase(),
                            (amount.value ?: "").replace(".", ""),
                            "Instant",
                            viewModel.currency,
                            viewModel.marketPrice
                        ), null
                    )
                }
                .send()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Non-null assertion relies on BaseFragment having set binding from createBinding before
        // onViewCreated.
        val binding = this.binding!! as ConfirmationValleVexBinding
        with(binding) {
            tvCoin.text = requireContext().resources.getString(
                R.string.trade_coin_last_price,
                viewModel.productUnit,
                SharedHelpers.formatRupiah(viewModel.marketPrice, viewModel.currency),
                viewModel.productName.uppercase()
            ) ?: "-"

            // Re-enabled each time the view is created, because the click handler leaves it
            // disabled.
            btnNext.isEnabled = true

            tvCoinName.text =
                "${(viewModel.productInfoLive.value?.displayName ?: "-").capitalizeWords()} (${viewModel.productUnit.uppercase()})"

            // For buys, tvAmount shows the truncated total coin amount. tvTotalFinal shows
            // coinEquivalentLive for IDR trades and coinInputLive otherwise, both formatted as
            // rupiah.
            if (viewModel.isBuy()) {
                if (viewModel.isIdrTradeType()) {
                    tvAmount.text =
                        "${viewModel.totalCoinLive.value?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(it, viewModel.currency)) }} ${viewModel.productUnit}"
                    tvTotalFinal.text =
                        "${viewModel.coinEquivalentLive.value?.let { SharedHelpers.formatRupiah(it, null) }} ${viewModel.productName.uppercase(Locale.ROOT)}"
                } else {
                    tvAmount.text =
                        "${viewModel.totalCoinLive.value?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(it, viewModel.currency)) }} ${viewModel.productUnit}"
                    tvTotalFinal.text =
                        "${viewModel.coinInputLive.value?.let { SharedHelpers.formatRupiah(it, null) }} ${viewModel.productName.uppercase(Locale.ROOT)}"
                }
            }

            // For sells, tvAmount shows the fiat total and tvTotalFinal shows the truncated coin
            // total. Title, total label and button text switch to their sell strings.
            if (viewModel.isSell()) {
                if (viewModel.isIdrTradeType()) {
                    tvAmount.text = "${viewModel.totalFiatLive.value?.let { SharedHelpers.formatRupiah(it, null) }} ${
                        viewModel.productName.uppercase()
                    }"
                    tvTotalFinal.text =
                        "${viewModel.totalCoinLive.value?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(it, viewModel.currency)) }} ${
                            viewModel.productUnit.uppercase()
                        }"
                } else {
                    tvAmount.text = "${viewModel.totalFiatLive.value?.let { SharedHelpers.formatRupiah(it, null) }} ${
                        viewModel.productName.uppercase()
                    }"
                    tvTotalFinal.text =
                        "${viewModel.totalCoinLive.value?.let { SharedHelpers.formatCoinAmount(SharedHelpers.truncateAmount(it, viewModel.currency)) }} ${
                            viewModel.productUnit.uppercase()
                        }"
                }
                tvTitle.text = resources.getString(R.string.trade_confirm_sell)
                tvTotalFinalDesc.text = resources.getString(R.string.trade_sell_total)
                btnNext.text = resources.getString(R.string.trade_sell_now)
            }

            // Shared SVG loader, created on first use
            if (ImageLoader.instance == null) {
                ImageLoader.instance = ImageLoader(context, true)
            }
            // Loads the value of pricePerUnitLive into ivCoin through the shared loader; if the
            // loader or its builder is null, nothing is loaded.
            ImageLoader.instance?.requestBuilder?.load(viewModel.pricePerUnitLive.value)?.into(ivCoin)

            icBack.setOnClickListener { requireActivity().onBackPressed() }
            // Disabling first keeps a second tap from creating a second order. The button comes
            // back on a Failure result, a REJECTED status or a new view.
            btnNext.setOnClickListener {
                btnNext.isEnabled = false
                hasClicked = true
                trackAnalyticsEvent("ma_trade_init_Lite")
                viewModel.createOrder()
            }
            tvConfirmation.setOnClickListener {
                showInfoDialog(
                    getString(R.string.general_attention),
                    getString(R.string.txt_confirmation_alert)
                )
            }
            ivInfo.setOnClickListener {
                showInfoDialog(
                    getString(R.string.general_attention),
                    getString(R.string.txt_confirmation_alert)
                )
            }
        }
        // Any walletResource emission refreshes the activity; the same LiveData is also observed
        // below for order details.
        viewModel.walletResource.observe(viewLifecycleOwner) { _ ->
            refreshActivity()
        }
        // A fee emission cancels the pending quote-expiry dismiss, if one is queued.
        viewModel.feeResource.observe(viewLifecycleOwner) { _ ->
            pendingAction?.let { mainHandler.removeCallbacks(it) }
        }
        // Each emission replaces orderId, so a failed result also clears an earlier id.
        viewModel.balanceResource.observe(viewLifecycleOwner) { createdOrderId ->
            orderId = (createdOrderId as? app.api4.ApiResult.Success)?.data?.orderId
            // A failed order can be placed again.
            if (createdOrderId is app.api4.ApiResult.Failure) binding.btnNext.isEnabled = true
            // Completes the case where DONE arrived first. For example, DONE comes while orderId
            // is null, so the flag is set; a Success result then carries an id, the flag is
            // cleared and that id is fetched.
            if (doneBeforeOrderId) orderId?.let { doneBeforeOrderId = false; fetchOrder(it) }
        }
        // Order details arriving from the view model open the success screen; a detail not yet
        // found is polled for, and a failure is toasted.
        @Suppress("UNCHECKED_CAST") // its data is null while the order is not found
        val orderDetail = viewModel.walletResource as androidx.lifecycle.LiveData<app.api4.ApiResult<app.order.model.OrderHistoryDetailResponse?>>
        orderDetail.observe(viewLifecycleOwner, androidx.lifecycle.Observer(app.vallevex.ConfirmationQuoteHandler(this)))
        viewModel.connectedFlagLive.observe(viewLifecycleOwner) { connected ->
            isActive = connected == true
        }
        viewModel.errorEventLive.observe(viewLifecycleOwner) { message ->
            refreshActivity()
            // State 0 is an over-balance order; the others carry their own (empty) message.
            ToastHelper.showToast(hostContext, if (message.state == 0) getString(R.string.trade_insufficient_balance) else message.message, 104)
        }
        // Each new estimated price rewrites tvCoin in the same format used when the view was
        // created.
        viewModel.estimatedPriceLive.observe(viewLifecycleOwner) { assetPrice ->
            binding.tvCoin.text = resources.getString(
                R.string.trade_coin_last_price,
                viewModel.productUnit,
                SharedHelpers.formatRupiah(assetPrice, viewModel.currency),
                viewModel.productName.uppercase()
            )
        }

        // Sent on every view creation, so a recreated view reports the open event again.
        trackAnalyticsEvent("ma_trade_open_lite")
    }

    /**
     * Shows a bottom-anchored dialog with no action or dismiss callbacks. It lives in
     * childFragmentManager, so it is tied to this fragment.
     */
    fun showInfoDialog(
        toolbarTitle: String,
        description: String,
    ) {
        val model = DialogModel(
            toolbarItem = 3,
            headerItem = 1,
            toolbarTitle = toolbarTitle,
            description = TextType(description, AppR.attr.design_system_dark_graylish_blue, 3)
        )
        ActionDialog().apply {
            this.dialogType = model
            this.gravity = Gravity.BOTTOM
            this.onActionClick = null
            this.onDismissListener = null
        }.show(childFragmentManager, "")
    }

    /**
     * The view model's currency is turned into the channel suffix by dropping underscores and
     * lowercasing; for example, "btc_idr" becomes "market:order-book-btcidr", and the channel is
     * compared ignoring case. Data for other channels is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChannelPairHolder) {
        if (isActive && MarketSocketManager.currentActivity == "FLAG_CURRENT_ACTIVITY_TRADE") {
            val channel = event.channel
            val currentPair: String = viewModel.currency.replace("_", "").lowercase(Locale.ROOT)
            if (channel.equals("market:order-book-$currentPair", true)) {
                val data = event.data
                // The update runs in a coroutine on the scope SharedHelpers.viewModelScopeOf
                // returns for the view model, not on this fragment's lifecycle.
                SharedHelpers.viewModelScopeOf(viewModel).launch {
                    viewModel.updateOrderBook(data)
                }
            }
        }
    }

    companion object {
        /**
         * Companion::class refers to the companion object, so this yields the companion's JVM
         * class name, which ends in "$Companion", not the fragment's.
         */
        val TAG: String = Companion::class.java.name
    }

    /**
     * BaseFragment's hook for its binding; the layout is inflated with no parent.
     */
    override fun createBinding(): ViewBinding {
        return ConfirmationValleVexBinding.inflate(layoutInflater)
    }
}
