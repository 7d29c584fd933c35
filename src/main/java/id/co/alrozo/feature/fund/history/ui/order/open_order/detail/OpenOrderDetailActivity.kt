/*
 * Shows the detail of one open order, and lets the user cancel it. onCreate reads an order id from
 * a JSON navigation extra, attaches the two LiveData observers and asks the view model's use case
 * for the detail. subscribeOrderDetail then binds every field and stores currencies, filled orders
 * and flags in fields that click handlers, the countdown and the cancellation handler read later.
 * A cancel request goes through a dialog to the use case, and its result is only saved to storage.
 * The screen switches to the cancelled state when an EventBus message reports this order as
 * CANCELLED. That message is received between onStart and onDestroy.
 */
package id.co.alrozo.feature.fund.history.ui.order.open_order.detail

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.api4.ApiResult
import app.main2.BaseActivity2
import box.data.BoxBodyData
import box.data.CustomBoxData
import app.util.SharedHelpers
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import contract.OpenOrderDetailNavigationContract
import app.ui.binding7.OpenOrderDetailBinding
import dateutil.DateFormatter
import extensions.setOnSafeClickListener
import id.co.alrozo.feature.fund.history.ui.ViewModelFactory
import id.co.alrozo.history.R
import java.util.Date
import messages.Message
import app.feature.openorder.OpenOrderViewModel
import app.order.model.OpenOrderDetailResponse
import app.order.model.OpenOrderUpdate
import app.order.model.OrderFilled
import app.order.model.TransactionFee
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.sharing.SharedKeyState
import database2.StorageManager
import toast.ToastHelper
import util.resolveThemeAttr
import util.resolveThemeColor
import app.util.hide
import app.util.show

/**
 * Every value on screen comes from the observed detail result or an EventBus update. The mutable
 * fields below carry data between those callbacks.
 */
class OpenOrderDetailActivity : BaseActivity2<OpenOrderDetailBinding>() {

    /**
     * Built lazily through ViewModelFactory. Its orderDetailResult and cancelResult feed the two
     * observers, and its useCase receives the detail and cancel requests.
     */
    val viewModel: OpenOrderViewModel by viewModels { ViewModelFactory.getInstance(this) }
    /**
     * Set only from the navigation extra. When it stays null no detail is requested, the cancel
     * sends an empty string, and onDestroy deletes nothing.
     */
    var orderId: String? = null
    /**
     * Nothing in this class assigns it, so every formatPrice and formatRupiah call that takes it
     * gets the initial value.
     */
    var currencySymbol: String = ""
    var pairSymbol: String? = null
    var baseCurrency: String? = null
    /**
     * Filled orders from the last successful detail. While it is empty, tapping the
     * filled-progress area opens nothing.
     */
    var orderItems: List<OrderFilled> = emptyList()
    /**
     * Holds at most one timer. It is cancelled before a new one is made, on a cancellation event
     * and in onDestroy.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Written only by the cancellation event, and then passed to showStatus.
     */
    var orderStatus: String? = null
    /**
     * Becomes true after a successful detail has been fully bound.
     */
    @JvmField var hasLoaded: Boolean = false
    var pagingState: TransactionFee = TransactionFee()
    /**
     * Inserted into the cancelled-notice text by showCanceledInfo. It is null until a success has
     * arrived.
     */
    var frozenAsset: String? = null
    /**
     * Quote asset of the loaded order. It is used as the unit for SELL amounts and for the "idr"
     * formatting split.
     */
    var quoteAsset: String? = null
    /**
     * Reset to DEFAULT_INDEX on each successful load.
     */
    var counter: Int = 0
    /**
     * Set by a loaded CANCELLED detail or by a cancellation event. The SELL countdown checks it
     * when it finishes, to hide the button rather than enable it.
     */
    var isCancelled: Boolean = false

    companion object {
        /**
         * Starting value that each successful detail writes into counter.
         */
        const val DEFAULT_INDEX = 0
    }

    override fun inflateBinding(): OpenOrderDetailBinding =
        OpenOrderDetailBinding.inflate(layoutInflater)

    /**
     * The observers are attached before getOrderDetail is called, so the loading state and the
     * result both reach subscribeOrderDetail.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigation contract arrives as a JSON string. When the extra is absent, Gson returns
        // null for a null string, which is why navigation is used with a safe call.
        val navigationJson = intent.extras?.getString("KEY_NAVIGATION")
        val navigation =
            Gson().fromJson(
                navigationJson,
                OpenOrderDetailNavigationContract::class.java
            )

        navigation?.orderId?.let {
            orderId = it
        }

        setupClickHandler()

        subscribeOrderDetail()
        subscribeOrderCancel()

        // Without an order id no request is made, and the screen is left in its inflated state.
        orderId?.let {
            viewModel.useCase.getOrderDetail(it)
        }
    }

    private fun setupClickHandler() {
        binding.apply {
            toolbar.setNavBackListener {
                finish()
            }

            // Tapping the received-amount header toggles its explanatory label between VISIBLE and
            // GONE.
            tvReceivedAmountHeader.setOnClickListener {
                tvReceivedAmountLable.visibility =
                    if (tvReceivedAmountLable.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }

            ivTradingInfo.setOnClickListener {
                // Passes whatever baseCurrency and pairSymbol hold at tap time, which is null
                // before the detail loads.
                showHowseToolTip(
                    baseCurrency = baseCurrency,
                    pairSymbol = pairSymbol
                )
            }

            // Copies the text shown in tvOrderId, which the detail binding fills with
            // clientOrderId, not the orderId field.
            tvCopyOrderID.setOnClickListener {
                getSystemService(ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("Order Id", tvOrderId.text))
                ToastHelper.success(
                    this@OpenOrderDetailActivity,
                    getString(R.string.order_id_copied),
                    101
                )
            }

            // This first listener is replaced by a reload listener during Loading or Empty, and
            // then restored by a success.
            clOrderFilledProgress.setOnSafeClickListener { showFilledOrders() }

            tvHelpCenter.setOnClickListener {
                HelpUtils.intentHelpCenter(
                    this@OpenOrderDetailActivity,
                    HelpUtils.TRANSACTION_DETAILS
                )
            }

            btnCancel.setOnSafeClickListener {
                // The button is disabled while the confirmation dialog is built. Both dialog
                // callbacks enable it again.
                it.isEnabled = false
                // One callback sends the cancel request for the current order id, or for an empty
                // string when there is none. The other callback only restores the button.
                ErrorDialogCoin5.createAlertDialog(
                    this@OpenOrderDetailActivity,
                    getString(R.string.apakah_yakin_membatalkan_order),
                    getString(R.string.batal_order),
                    getString(R.string.iya_membatalkan),
                    "",
                    getString(R.string.tidak),
                    "",
                    {
                        viewModel.useCase.cancelOrder(orderId.orEmpty())
                        it.isEnabled = true
                    }, {
                        it.isEnabled = true

                    }).show()
                it.isEnabled = true
            }

        }
    }

    /**
     * Cancelling the timer here stops further ticks from writing to the binding after the activity
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
        // The isRegistered check avoids unregistering a subscriber that never registered, for
        // example when onStart did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Deletes the entry that subscribeOrderCancel saved under this order id.
        orderId?.let {
            val sharingManager = StorageManager(this)
            sharingManager.deleteEntry(SharedKeyState.Error, it)
        }
    }

    /**
     * onStart runs again each time the screen returns to the foreground. EventBus throws on a
     * second register call, so the check guards that. There is no matching unregister in onStop,
     * so events keep arriving while the screen is stopped.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Runs on the main thread. It expects Message.value to hold a JSON array of OpenOrderUpdate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Message) {
        var pairData: OpenOrderUpdate? = null
        // A null value, or JSON that Gson cannot parse, leaves param null and the event is
        // ignored.
        val param: List<OpenOrderUpdate>? = event.value?.let {
            try {
                // The TypeToken keeps the List element type, which Gson needs to build
                // OpenOrderUpdate objects instead of generic maps.
                val type = object : TypeToken<List<OpenOrderUpdate>>() {}.type
                Gson().fromJson(it, type)
            } catch (e: JsonParseException) {
                null
            }
        }

        // Only the first update in the array is examined. Any further entries are ignored.
        pairData = param?.firstOrNull()

        val orderUpdateData = pairData?.order
        // The match ignores case. A missing order or status compares false, so only cancellations
        // of the order shown change the screen.
        if (orderUpdateData?.orderId == orderId && orderUpdateData?.status.equals("CANCELLED", true)) {
            // A cancellation stops a running countdown, so the timer can no longer rewrite or
            // re-enable the cancel button afterwards.
            countDownTimer?.cancel()
            countDownTimer = null
            // Hides any loading indicator shown while the cancel request was in flight.
            dismissLoading()
            val detailOrder = pairData?.order
            detailOrder?.let {
                orderStatus = it.status
                // Marks the order cancelled, as a loaded detail of it does.
                isCancelled = true
                // Uses the update's own unfilledQty and symbol, not the values from the loaded
                // detail.
                showCanceledInfo(it.unfilledQty, it.symbol)
                binding.apply {
                    tvOrderCompletedDateLabel.visibility = View.VISIBLE
                    tvOrderCompletedDate.visibility = View.VISIBLE
                    // The completion time comes from the update's transactionTime. A loaded
                    // CANCELLED detail uses timeEnd instead.
                    tvOrderCompletedDate.text =
                        DateFormatter.getFormatDate(
                            "dd MMMM yyyy HH:mm",
                            Date(
                                DateFormatter.getTime(it.transactionTime)
                            )
                        )
                }
                showStatus(
                    status = orderStatus
                )
                binding.apply {
                    // Turns the progress indicator to the grey theme colour, to match the
                    // cancelled status.
                    lpBar.setIndicatorColor(
                        resolveThemeAttr(
                            id.co.alrozo.R.attr.design_system_secondary_grayish_blue,
                            this@OpenOrderDetailActivity
                        ).data
                    )
                    // The button is removed outright, regardless of the countdown state.
                    btnCancel.visibility = View.GONE
                    // Scrolls back to the top so the new status and notice are in view.
                    svRoot.smoothScrollTo(0, 0)
                }
            }

            // The success toast follows each matching cancellation message, including repeats.
            ToastHelper.success(
                this,
                getString(R.string.cancel_message),
                101
            )


        }
    }

    /**
     * Opens the sheet only when there is at least one filled order. It passes the base currency
     * and quoteAsset as the two currencies.
     */
    private fun showFilledOrders() {
        if (orderItems.isNotEmpty()) {
            orderFilledBottomsheet(
                orderItems = orderItems,
                baseCurrency = baseCurrency,
                quoteCurrency = quoteAsset
            )
        }
    }

    // Loading (and the initial empty state) shows the progress bar; a success binds the detail;
    // an error is shown and closes the screen.
    private fun subscribeOrderDetail() = viewModel.orderDetailResult.observe(this) { result ->
        when (result) {
            is ApiResult.Loading, is ApiResult.Empty -> {
                // During loading, a tap on the filled-progress area retries getOrderDetail instead
                // of opening the sheet.
                binding.apply {
                    lpBar.show()
                    root.hide()
                    clOrderFilledProgress.setOnSafeClickListener {
                        viewModel.useCase.getOrderDetail(orderId.orEmpty())
                    }
                }

            }
            is ApiResult.Success -> result.data?.let {
                // Missing paging data falls back to TransactionFee().
                pagingState = it.pagging ?: TransactionFee()
                // A missing filled-order list becomes empty, which disables the filled-orders
                // sheet.
                orderItems = it.filledOrder ?: emptyList()
                pairSymbol = it.order?.pair
                baseCurrency = it.order?.baseCurrency
                // This is an exact, case-sensitive match. The cancellation event instead compares
                // ignoring case.
                isCancelled = it.order?.status == "CANCELLED"
                binding.apply {
                    quoteAsset = it.order?.quoteAsset
                    frozenAsset = it.order?.frozenAsset
                    // The cancelled notice starts hidden. Only the CANCELLED branch, through
                    // showCanceledInfo, shows it again.
                    binding.cbDetailInfo.hide()
                    // A missing percentage shows as 0 progress.
                    lpBar.progress = it.order?.percentageFilledOrder ?: 0
                    lpBar.hide()
                    tvCoinName.text = it.order?.pair
                    binding.ivCoin.loadImageCoin(it.order?.baseCurrency)
                    counter = DEFAULT_INDEX
                    root.show()
                    // Restores the sheet-opening listener that the loading state replaced with a
                    // retry.
                    clOrderFilledProgress.setOnSafeClickListener { showFilledOrders() }

                    // The button label is built from the order side and base currency. The SELL
                    // countdown reuses the same format, adding the remaining time.
                    btnCancel.text =
                        String.format(getString(R.string.ph_pair_symbol), it.order?.side, it.order?.baseCurrency)
                    showStatus(
                        status = it.order?.status
                    )
                    // Status drives the layout. NEW and PARTIALLY_FILLED keep the cancel button,
                    // DONE hides it and shows an end date, CANCELLED shows the notice and end
                    // date, and any other status changes nothing here.
                    when (it.order?.status) {
                        "NEW",
                        "PARTIALLY_FILLED" -> {
                            btnCancel.show()
                            // Starts the countdown only for SELL orders. For BUY orders the call
                            // does nothing.
                            setCountDownTimeToCancel(it.order)
                            clOrderFilledProgress.show()
                        }

                        "DONE" -> {
                            btnCancel.hide()
                            tvOrderCompletedDateLabel.show()
                            tvOrderCompletedDate.show()
                            // The end date is parsed from timeEnd. A null timeEnd is passed on as
                            // an empty string.
                            tvOrderCompletedDate.text =
                                DateFormatter.getFormatDate(
                                    "dd MMMM yyyy HH:mm",
                                    Date(
                                        DateFormatter.getTime(it.order?.timeEnd.orEmpty())
                                    )
                                )
                            clOrderFilledProgress.hide()
                            tvOrderAmount.hide()
                            tvOrderAmountEstimate.hide()
                        }

                        "CANCELLED" -> {
                            showCanceledInfo(
                                unfilledQty = it.order?.unfilledQty,
                                symbol = it.order?.symbol
                            )
                            binding.apply {
                                tvOrderCompletedDateLabel.show()
                                tvOrderCompletedDate.show()
                                tvOrderCompletedDate.text =
                                    DateFormatter.getFormatDate(
                                        "dd MMMM yyyy HH:mm",
                                        Date(
                                            DateFormatter.getTime(it.order?.timeEnd.orEmpty())
                                        )
                                    )
                            }

                        }

                        else -> {}
                    }
                    tvOrderCreatedDate.text =
                        DateFormatter.getFormatDate(
                            "dd MMMM yyyy HH:mm",
                            Date(
                                DateFormatter.getTime(it.order?.timeStart.orEmpty())
                            )
                        )
                    tvTriggerPrice.text = String.format(
                        getString(R.string.format_concat_two_string),
                        SharedHelpers.formatPrice(it.order?.price, baseCurrency, true),
                        quoteAsset
                    )
                    // Only DONE and CANCELLED orders get the actual-amount labels. Every other
                    // status gets the estimate labels.
                    tvReceivedAmountHeader.text = getReceivedAmountLabel(
                        isActual = it.order?.status in arrayOf("DONE", "CANCELLED")
                    )
                    tvTradingFeeLabel.text = getTradingFeeLabel(
                        isActual = it.order?.status in arrayOf("DONE", "CANCELLED")
                    )
                    // PARTIALLY_FILLED and DONE show priceAverage. NEW, CANCELLED and any other
                    // status show the order price.
                    tvAveragePrice.text =
                        when (it.order?.status) {
                            "PARTIALLY_FILLED",
                            "DONE" -> {
                                String.format(
                                    getString(R.string.format_concat_two_string),
                                    SharedHelpers.formatPrice(
                                        it.order.priceAverage,
                                        it.order.baseCurrency,
                                        true
                                    ),
                                    it.order.quoteCurrency.orEmpty()
                                )
                            }
                            "NEW",
                            "CANCELLED" -> {
                                String.format(
                                    getString(R.string.format_concat_two_string),
                                    SharedHelpers.formatPrice(
                                        it.order?.price,
                                        it.order?.baseCurrency,
                                        true
                                    ),
                                    it.order?.quoteCurrency.orEmpty()
                                )
                            }

                            else -> {
                                String.format(
                                    getString(R.string.format_concat_two_string),
                                    SharedHelpers.formatPrice(
                                        it.order?.price,
                                        it.order?.baseCurrency,
                                        true
                                    ),
                                    it.order?.quoteCurrency.orEmpty()
                                )
                            }
                        }
                    // Finished orders, meaning CANCELLED or DONE, show cumulativeQuantity. Open
                    // ones show averageQuantity, both in the base currency.
                    tvOrderFilled.text =
                        String.format(
                            getString(R.string.format_concat_two_string),
                            if (it.order?.status == "CANCELLED" ||
                                it.order?.status == "DONE"
                            ) {
                                SharedHelpers.formatPrice(
                                    it.order?.cumulativeQuantity,
                                    it.order?.baseCurrency,
                                    true
                                )
                            } else {
                                SharedHelpers.formatPrice(
                                    it.order?.averageQuantity,
                                    it.order?.baseCurrency,
                                    true
                                )
                            },
                            it.order?.baseCurrency
                        )
                    tvOrderFilledPercentage.text =
                        String.format(getString(R.string.ph_bold_percentage), it.order?.percentageFilledOrder)
                    // This is the value the copy button puts on the clipboard.
                    tvOrderId.text = it.order?.clientOrderId
                    tvOrderMethod.text = it.order?.ordType
                    // BUY fees are shown in the base currency. Any other side shows tradingFeeIDR,
                    // labelled with quoteAsset.
                    if (it.order?.side == "BUY") {
                        tvTradingFee.text = String.format(
                            getString(R.string.format_concat_two_string),
                            SharedHelpers.formatPrice(it.order.tradingFee, it.order.baseCurrency, true),
                            it.order.baseCurrency
                        )
                    } else {
                        tvTradingFee.text = String.format(
                            getString(R.string.format_concat_two_string),
                            SharedHelpers.formatPrice(it.order?.tradingFeeIDR, currencySymbol, true),
                            quoteAsset
                        )
                    }
                    // A null order leaves the text null. Otherwise buildAmountLabel picks the
                    // quantity by side and quote asset.
                    tvOrderAmount.text = it.order?.let { order -> buildAmountLabel(order, quoteAsset.orEmpty()) }
                    // A cancelled order or a BUY reports cumulativeQuantity in the base currency.
                    // A SELL reports it in the quote asset, using SharedHelpers.formatRupiah for an "idr" quote in any
                    // case and SharedHelpers.formatPrice otherwise.
                    tvReceivedAmount.text =
                        if (it.order?.status == "CANCELLED") {
                            String.format(
                                getString(R.string.format_concat_two_string),
                                SharedHelpers.formatPrice(
                                    it.order.cumulativeQuantity,
                                    it.order.baseCurrency,
                                    true
                                ),
                                it.order.baseCurrency.orEmpty()
                            )
                        } else {
                            if (it.order?.side == "BUY") {
                                String.format(
                                    getString(R.string.format_concat_two_string),
                                    SharedHelpers.formatPrice(
                                        it.order.cumulativeQuantity,
                                        it.order.baseCurrency,
                                        true
                                    ),
                                    it.order.baseCurrency.orEmpty()
                                )
                            } else {
                                if (quoteAsset.equals("idr", true)) {
                                    String.format(
                                        getString(R.string.format_concat_two_string),
                                        SharedHelpers.formatRupiah(
                                            it.order?.cumulativeQuantity,
                                            null
                                        ),
                                        quoteAsset
                                    )
                                } else {
                                    String.format(
                                        getString(R.string.format_concat_two_string),
                                        SharedHelpers.formatPrice(
                                            it.order?.cumulativeQuantity,
                                            currencySymbol,
                                            true
                                        ),
                                        quoteAsset
                                    )
                                }
                            }

                        }
                    // This runs after the CANCELLED branch's showCanceledInfo, so on a loaded
                    // detail this text replaces the one that call wrote. BUY shows unfilledQty in
                    // the base currency, and SELL shows unfilledIDR with quoteAsset.
                    tvRemainingOrder.text = String.format(
                        getString(R.string.format_concat_two_string),
                        if (it.order?.side == "BUY") {
                            SharedHelpers.formatPrice(it.order.unfilledQty, it.order.baseCurrency, true)
                        } else {
                            SharedHelpers.formatPrice(it.order?.unfilledIDR, currencySymbol, true)
                        },
                        if (it.order?.side == "BUY") {
                            it.order?.baseCurrency
                        } else {
                            quoteAsset
                        }
                    )
                    // The coin value is formatted without a unit suffix.
                    tvValueCoin.text = SharedHelpers.formatPrice(it.order?.amount, currencySymbol, true)
                    // The estimate follows the same side split: filledQuantity in the base
                    // currency for BUY, filledQuantityIdr via SharedHelpers.formatRupiah for SELL.
                    tvReceivedAmountEstimate.text = String.format(
                        getString(R.string.format_concat_two_string),
                        if (it.order?.side == "BUY") {
                            SharedHelpers.formatPrice(it.order.filledQuantity, it.order.baseCurrency, true)
                        } else {
                            SharedHelpers.formatRupiah(
                                it.order?.filledQuantityIdr,
                                currencySymbol
                            )
                        },
                        if (it.order?.side == "BUY") {
                            it.order?.baseCurrency
                        } else {
                            quoteAsset
                        }
                    )
                    // The estimated order value always uses orderValue with quoteAsset, whatever
                    // the side.
                    tvOrderAmountEstimate.text = String.format(
                        getString(R.string.format_concat_two_string),
                        SharedHelpers.formatPrice(it.order?.orderValue, currencySymbol, true),
                        quoteAsset
                    )
                }
                // Set only after every view above has been written.
                hasLoaded = true

            }
            is ApiResult.Error -> {
                // Any error closes the screen right after the toast, so the user never sees a
                // partly loaded detail.
                ToastHelper.error(this, result.message)
                finish()
            }
        }
    }

    // Sell orders can only be cancelled five minutes after they were placed
    private fun setCountDownTimeToCancel(order: OpenOrderDetailResponse?) {
        // Example: timeStart parses to 10:00:00 and the device clock reads 10:02:30. finishTime is
        // then 10:05:00, so timeLeftInSeconds is 150 and the first tick shows "(02:30)". When the
        // deadline has already passed, the duration is zero or negative, and CountDownTimer.start
        // calls onFinish at once, which enables the button.
        val timeStart: String? = order?.timeStart
        // The delay is five minutes in milliseconds, 300000.
        val dif = 5 * 60000
        val finishTime: Long =
            DateFormatter.getTime(timeStart.orEmpty()) + dif

        if (order?.side == "SELL") {
            // The completion date stays hidden while the countdown runs.
            binding.tvOrderCompletedDateLabel.hide()
            binding.tvOrderCompletedDate.hide()
            // Integer division drops the leftover milliseconds, so the countdown ends up to one
            // second early.
            var timeLeftInSeconds = (finishTime - Date().time) / 1000
            binding.btnCancel.isEnabled = false
            // A reload can reach here again. Cancelling first keeps two timers from writing the
            // label at the same time.
            countDownTimer?.cancel()

            countDownTimer = object : CountDownTimer((timeLeftInSeconds * 1000), 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // The label uses the decrementing timeLeftInSeconds, not millisUntilFinished,
                    // so it counts one per tick from the starting value.
                    binding.btnCancel.text =
                        String.format(getString(R.string.ph_pair_symbol), order.side, order.baseCurrency) + " (${
                            String.format("%02d:%02d", timeLeftInSeconds / 60, timeLeftInSeconds % 60)
                        })"
                    timeLeftInSeconds -= 1
                }

                override fun onFinish() {
                    this.cancel()
                    // If the order was cancelled while the timer ran, the end date is shown and
                    // the button hidden, instead of enabling it.
                    if (isCancelled) {

                        binding.tvOrderCompletedDateLabel.show()
                        binding.tvOrderCompletedDate.show()
                        binding.tvOrderCompletedDate.text =
                            DateFormatter.getFormatDate(
                                "dd MMMM yyyy HH:mm",
                                Date(
                                    DateFormatter.getTime(order.timeEnd.orEmpty())
                                )
                            )

                        binding.btnCancel.hide()
                        return
                    }
                    // Otherwise cancelling becomes possible, and the label goes back to its plain
                    // form without the time.
                    binding.btnCancel.isEnabled = true
                    binding.btnCancel.text =
                        String.format(getString(R.string.ph_pair_symbol), order.side, order.baseCurrency)
                    timeLeftInSeconds = 0
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Fills the notice box with the frozen-asset text and shows the remaining quantity.
     * unfilledQty is formatted with SharedHelpers.formatCoinAmount only when present.
     */
    fun showCanceledInfo(unfilledQty: String?, symbol: String?) {
        binding.apply {
            // The notice is made visible on each call. The detail binding hides it again at the
            // start of the next successful load.
            cbDetailInfo.visibility = View.VISIBLE

            cbDetailInfo.setData(
                CustomBoxData(
                    body = BoxBodyData(
                        iconStart = id.co.alrozo.R.drawable.ic_info_blue,
                        textBody = resources.getString(R.string.order_canceled_desc, frozenAsset)
                    )
                )
            )
            // The remaining-order row and its label are forced visible, because other states may
            // have hidden them.
            tvRemainingOrder.visibility = View.VISIBLE
            tvRemainingOrderLabel.visibility = View.VISIBLE
            tvRemainingOrder.text =
                resources.getString(
                    R.string.format_concat_two_string,
                    unfilledQty?.let { SharedHelpers.formatCoinAmount(it) },
                    symbol
                )
        }
    }

    fun buildAmountLabel(order: OpenOrderDetailResponse, quoteAsset: String): String {
        // BUY shows filledQuantity with order.symbol as its unit, formatted by formatCoinAmount. A
        // null quantity passes null into the format string.
        return if (order.side == "BUY") {
            resources.getString(
                R.string.format_concat_two_string,
                order.filledQuantity?.let { SharedHelpers.formatCoinAmount(it) },
                order.symbol
            )
        } else {
            // This is the same "idr" split as the received amount: filledQuantityIdr via SharedHelpers.formatRupiah when
            // the quote is "idr" in any case, otherwise filledQuantityUsdt via SharedHelpers.formatPrice.
            if (quoteAsset.equals("idr", true)) {
                resources.getString(
                    R.string.format_concat_two_string,
                    order.filledQuantityIdr?.let { SharedHelpers.formatRupiah(it, null) },
                    quoteAsset
                )
            } else {
                resources.getString(
                    R.string.format_concat_two_string,
                    order.filledQuantityUsdt?.let { SharedHelpers.formatPrice(it, currencySymbol, true) },
                    quoteAsset
                )
            }
        }
    }

    /**
     * Picks the received-amount header. Actual for finished orders, estimated otherwise.
     */
    fun getReceivedAmountLabel(isActual: Boolean): String =
        if (isActual) getString(R.string.received_amount) else getString(R.string.est_receive_amount)

    /**
     * Picks the fee label in the same way, with actual for DONE and CANCELLED and estimated for
     * the rest.
     */
    fun getTradingFeeLabel(isActual: Boolean): String =
        if (isActual) getString(R.string.trading_fee) else getString(R.string.est_trading_fee)

    // Any answer (not the loading or initial empty state) hides the loading indicator; a success
    // is kept in storage, an error is shown.
    private fun subscribeOrderCancel() = viewModel.cancelResult.observe(this) { result ->
        if (result !is ApiResult.Loading && result !is ApiResult.Empty) {
            // Covers both Success and Error, so the loading indicator is dismissed whatever the
            // answer.
            dismissLoading()
        }
        when (result) {
            is ApiResult.Success -> {
                // Keeps the cancel result (its message) in storage keyed by the order id. The
                // on-screen switch to the cancelled state comes from the EventBus message, not from
                // here.
                val sharingManager = StorageManager(this)
                // Saves the response text as the description and the current time in milliseconds,
                // under SharedKeyState.Error. A missing order id becomes an empty key, and
                // onDestroy skips deleting that key.
                sharingManager.saveEntry(
                    SharedKeyState.Error,
                    SharedPrefState.Error(
                        title = getString(R.string.order_is_cancelled),
                        description = result.data.orEmpty(),
                        time = System.currentTimeMillis()
                    ),
                    orderId.orEmpty()
                )
            }
            is ApiResult.Error -> ToastHelper.error(this, result.message)
            else -> {}
        }
    }

    /**
     * Sets the status chip's text colour, background and label. Matching is case-sensitive, so
     * values that differ only in case fall to the else branch.
     */
    fun showStatus(
        status: String?
    ) {
        // Green and the success background are the defaults. DONE and the else branch keep them,
        // while the other branches override them.
        var colorChooser =
            ContextCompat.getColor(this@OpenOrderDetailActivity, id.co.alrozo.R.color.green)
        var srcStatus = id.co.alrozo.R.drawable.bg_detail_history_success_status
        when (status) {
            "NEW",
            "PARTIALLY_FILLED" -> {
                // Open orders use the theme's grey-blue colour and the waiting background, with
                // the in-process label.
                colorChooser = resolveThemeColor(id.co.alrozo.R.attr.design_system_dark_graylish_blue)
                srcStatus = id.co.alrozo.R.drawable.bg_detail_history_waiting_status
                binding.tvOrderStatus.apply {
                    setTextColor(colorChooser)
                    setBackgroundResource(srcStatus)
                    text = getString(R.string.in_process)
                }
            }

            "DONE" -> {
                binding.tvOrderStatus.apply {
                    setTextColor(colorChooser)
                    setBackgroundResource(srcStatus)
                    text = getString(R.string.completed)
                }
            }

            "REJECTED" -> {
                // REJECTED uses red with the cancel background.
                colorChooser =
                    ContextCompat.getColor(this@OpenOrderDetailActivity, id.co.alrozo.R.color.red)
                srcStatus = id.co.alrozo.R.drawable.bg_detail_history_cancel_status
                binding.tvOrderStatus.apply {
                    setTextColor(colorChooser)
                    setBackgroundResource(srcStatus)
                    text = getString(R.string.rejected)
                }
            }

            "CANCELLED" -> {
                // CANCELLED uses a light grey-blue with its own canceled background.
                colorChooser = ContextCompat.getColor(
                    this@OpenOrderDetailActivity,
                    id.co.alrozo.R.color.light_secondary_shade_grayish_blue
                )
                srcStatus = id.co.alrozo.R.drawable.bg_detail_history_canceled_status
                binding.tvOrderStatus.apply {
                    setTextColor(colorChooser)
                    setBackgroundResource(srcStatus)
                    text = getString(R.string.canceled)
                }
            }

            else -> {
                // Null and unrecognised statuses are shown with the completed label and the
                // default green style.
                binding.tvOrderStatus.apply {
                    setTextColor(colorChooser)
                    setBackgroundResource(srcStatus)
                    text = getString(R.string.completed)
                }
            }
        }
    }

}
