/*
 * Shows the detail of a pending quick-buy payment. onCreate reads a JSON navigation contract from
 * the intent, stores its id on the pending view model, starts the pending-detail request and
 * attaches observers for the detail, status-check, realtime order and pair-update results.
 * renderOrderSummary builds an accordion from the paymentData and amountPrefix fields, using
 * calculateTotalFee and calculateReceivedAmount for its fee and received rows; neither field is
 * assigned inside this class. Realtime trades arrive over EventBus: the activity registers in
 * onStart or onResume, filters DataChannel events by tradePair, and unregisters and cancels its
 * countdown timer in onDestroy.
 */
package id.co.alrozo.feature.quick_buy.ui.payment.pending_detail

import app.accordion.model2.AccordionDetailModel
import app.accordion.model2.AccordionTwoValueModel
import amountinput.TradeMath
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import app.api4.ApiResult
import app.api4.GeneralModel2
import app.main2.BaseActivity2
import app.util.SharedHelpers
import com.google.gson.Gson
import app.binding3.InformationItemBinding
import contract.PendingPaymentQuickbuyNavigationContract
import contract.SetupQuickBuyNavigationContract
import databinding.QuickBuyPendingDetailBinding
import app.dialog2.DialogContentBuilder
import app.dialog2.DialogContentBuilder.Companion.addRow
import app.dialog2.SelectionDialogFragment
import id.co.alrozo.core.core_common.shared_component.accordions.AccordionListenerDelegate
import id.co.alrozo.core.core_common.shared_component.accordions.InfoClickHandler
import id.co.alrozo.core.core_common.shared_component.accordions.TwoValueAccordion
import id.co.alrozo.feature.quick_buy.ui.QuickBuyViewModelFactory
import id.co.alrozo.quick_buy.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.quickbuy.listeners.QuickBuyNavClickListener
import messages.DataChannel
import app.navigation2.NavigationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.quickbuy.OnBackClick
import app.quickbuy.OnCheckStatusResult
import app.quickbuy.OnDetailLoaded
import app.quickbuy.OnOrderLoaded
import app.quickbuy.OnReferenceChanged
import app.quickbuy.OnRetryClick
import app.quickbuy.PendingDetailLiveCallback
import app.quickbuy.PendingDetailViewModel
import quickbuy2.PendingQuickBuyDetailResponse
import quickbuy3.QuickBuyViewModel
import app.util.MultiActionClickListener
import util.fromHtmlCompat
import util.resolveThemeColor
import util.setColoredValue
import util.setSafeClickListener
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import id.co.alrozo.R as CoreR

/**
 * Screen activity whose view binding is created by inflateBinding; the base class decides when
 * that is called.
 */
class QuickBuyPendingDetailActivity :
    BaseActivity2<QuickBuyPendingDetailBinding>() {

    override fun inflateBinding(): QuickBuyPendingDetailBinding {
        return QuickBuyPendingDetailBinding.inflate(layoutInflater)
    }

    /**
     * Cancelled in onDestroy if set; nothing in this class starts it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Source of every figure in the fee math and summary. When it is null, each parsed amount
     * falls back to BigDecimal.ZERO.
     */
    var paymentData: PendingQuickBuyDetailResponse? = null
    /**
     * Set in onCreate from the navigation contract and left false when the contract or its flag is
     * null. finishActivity reads it to decide whether the setup screen is opened.
     */
    var fromConfirmation: Boolean = false
    var paymentId: String? = null

    /**
     * With fromConfirmation true this screen is finished and navigateToSetup brings the setup
     * screen forward with CLEAR_TOP and SINGLE_TOP.
     */
    override fun finishActivity() {
        finish()
        if (fromConfirmation) {
            navigateToSetup()
        } else {
            finish()
        }
    }

    var job: Job? = null
    val scope: CoroutineScope =
        CoroutineScope(Job() + Dispatchers.IO)
    /**
     * The factory is built lazily on first access, so activityContext must be non-null by the time
     * either view model is first read.
     */
    // Under another JVM name: getPendingViewModel() below is the first commit's accessor of it.
    @get:JvmName("pendingViewModelByLazy")
    val pendingViewModel by viewModels<PendingDetailViewModel> {
        QuickBuyViewModelFactory.getInstance(activityContext!!)
    }
    val tradingViewModel by viewModels<QuickBuyViewModel> {
        QuickBuyViewModelFactory.getInstance(activityContext!!)
    }
    /**
     * Used only to build the realtime channel name in onMessageEvent. When it is null, the string
     * template puts the text "null" into the channel name.
     */
    var tradePair: String? = null

    /**
     * Prepended to the asset symbol in the received-amount row; with the default empty value the
     * row reads as a space followed by the symbol.
     */
    var amountPrefix = ""

    /**
     * Subtracts the total fee string from paymentData.amount and truncates toward zero at 6
     * decimals. For example, amount 1000000 and fee 25000.1234567 give 974999.8765433, shown as
     * "974999.876543". A fee larger than the amount yields a negative string.
     */
    fun calculateReceivedAmount(): String {
        val amountIdr = paymentData?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val totalFee = BigDecimal(calculateTotalFee())

        return try {
            val received = amountIdr.subtract(totalFee)
            // stripTrailingZeros alone could give exponent form such as 9.75E+5; toPlainString
            // turns it back into "975000".
            received.setScale(6, RoundingMode.DOWN).stripTrailingZeros().toPlainString()
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * Each input is parsed with toBigDecimalOrNull, so a missing or non-numeric field counts as
     * zero. The parsed values are passed to TradeMath.calculateTotal, whose result is returned as
     * is.
     */
    fun calculateTotalFee(): String {
        val paymentChannelFee = paymentData?.channel?.depositFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val zendaTix = paymentData?.purchaseInfo?.zendaTixList
        val takerTradingFee = zendaTix?.takerTradingFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val cfxFee = zendaTix?.cfxFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val taxFee = zendaTix?.taxFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val amountIdr = paymentData?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO

        val assetCode = paymentData?.purchaseInfo?.assetSymbol
        val pair = "${assetCode}_idr".lowercase()

        return TradeMath.calculateTotal(paymentChannelFee, takerTradingFee, cfxFee, taxFee, amountIdr)
    }

    /**
     * Fills the caOrderSummary accordion with one section of five rows. Their types (DIVIDER,
     * COMMON, COMMON, DIVIDER, TOTAL) select the rendering branches further down. Amounts and the
     * symbol come from detail.purchaseInfo, while the price label and fees come from the
     * paymentData field.
     */
    fun renderOrderSummary(detail: PendingQuickBuyDetailResponse) {
        val items = arrayListOf<AccordionTwoValueModel>()
        val orderSummaryItems = arrayListOf<AccordionDetailModel>()
        val paymentType = getString(R.string.payment_time)
        // Header row with empty info and a "-" value; its DIVIDER type draws a divider under it.
        orderSummaryItems.add(AccordionDetailModel(paymentType, "", "DIVIDER", "-", ""))
        // The result is discarded; reading the property creates the lazily built view model before
        // total is read below.
        getPendingViewModel()
        val assetPriceIdr = getString(
            R.string.asset_price, paymentData?.purchaseInfo?.assetSymbol
        )
        // Asset price per one unit comes from the view model's total. "idr".uppercase(Locale.ROOT)
        // always gives "IDR", whatever the device locale.
        orderSummaryItems.add(
            AccordionDetailModel(
                assetPriceIdr, "", "COMMON",
                (SharedHelpers.formatRupiah(getPendingViewModel().total, null) + " " + "idr".uppercase(Locale.ROOT)),
                "/ 1 " + paymentData?.purchaseInfo?.assetSymbol
            )
        )
        val paymentAmount = getString(R.string.label_payment_amount)
        // When purchaseInfo or its amount is null, the let yields null and the string
        // concatenation prints it as the text "null".
        orderSummaryItems.add(
            AccordionDetailModel(
                paymentAmount, "", "COMMON",
                (detail.purchaseInfo?.amount?.let { SharedHelpers.formatRupiah(it, null) } + " " + "idr".uppercase(Locale.ROOT)),
                ""
            )
        )
        val feeAmount = getString(R.string.est_transaction_fee)
        // The non-empty info "Fee" is what gives this row the info icon and click handler in the
        // rendering loop.
        orderSummaryItems.add(
            AccordionDetailModel(
                feeAmount, "Fee", "DIVIDER",
                ("-" + SharedHelpers.formatRupiah(calculateTotalFee(), null) + " " + "idr".uppercase(Locale.ROOT)), ""
            )
        )
        val receivedAmount = getString(R.string.est_received_amount)
        // TOTAL rows get the Sub2SemiBold text appearance. valueDesc shows the rupiah estimate
        // from calculateReceivedAmount.
        orderSummaryItems.add(
            AccordionDetailModel(
                title = receivedAmount,
                "",
                type = "TOTAL",
                value = amountPrefix + " " + detail.purchaseInfo?.assetSymbol,
                valueDesc = "≈ " + SharedHelpers.formatRupiah(calculateReceivedAmount(), null) + " " + "idr".uppercase(Locale.ROOT)
            )
        )
        val orderSummary = getString(R.string.label_order_summary)
        items.add(
            AccordionTwoValueModel(
                orderSummary,
                orderSummaryItems
            )
        )

        val accordion = binding.caOrderSummary
        // HTML notes are reduced to plain text. A null note becomes an empty string, which hides
        // the note block on the last row.
        val note = detail.confirmationNotes?.fromHtmlCompat()?.toString().orEmpty()
        val isInfoVisible: Boolean? = true

        // onSelect does nothing. onClose opens the fee breakdown dialog, but only when paymentData
        // carries a zendaTixList.
        val onAccordionClick = object : TwoValueAccordion.TwoValueAccordionListener {
            override fun onSelect(accordion: TwoValueAccordion) {
            }

            override fun onClose() {
                val zendaTix = paymentData?.purchaseInfo?.zendaTixList
                zendaTix?.let {
                    val header = mutableListOf<GeneralModel2>()

                    // Create Transaction Fee model
                    val title = getString(R.string.est_transaction_fee)
                    val transactionFeeDescription = getString(R.string.est_transaction_fee_desc)
                    val transactionFeeDescriptionModel = GeneralModel2(desc = transactionFeeDescription)
                    // The description is the dialog's only list item; the fee rows go into the
                    // header built below.
                    val mutableList = arrayListOf(transactionFeeDescriptionModel)

                    // The same fee inputs as calculateTotalFee are parsed again here for the
                    // per-component rows.
                    val paymentChannelFee = paymentData?.channel?.depositFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val zendaTix = paymentData?.purchaseInfo?.zendaTixList
                    val takerTradingFee = zendaTix?.takerTradingFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val cfxFee = zendaTix?.cfxFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val taxFee = zendaTix?.taxFee?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val amountIdr = paymentData?.amount?.toBigDecimalOrNull() ?: BigDecimal.ZERO

                    val assetCode = paymentData?.purchaseInfo?.assetSymbol
                    val pair = "${assetCode}_idr".lowercase()


                    // The dialog header is a styled box with themed background and border colours,
                    // an 18 corner radius and a border width of 4.
                    val builder = DialogContentBuilder(this@QuickBuyPendingDetailActivity)
                    builder.config.backgroundColor = resolveThemeColor(CoreR.attr.bg_trading_fee_box, this@QuickBuyPendingDetailActivity)
                    val borderColor = resolveThemeColor(CoreR.attr.us_stock_border_color, this@QuickBuyPendingDetailActivity)
                    val config = builder.config
                    config.borderColor = borderColor
                    config.cornerRadius = 18f
                    config.borderWidth = 4f

                    builder.addRow(
                        getString(R.string.payment_fee),
                        getString(
                            R.string.format_concat_price,
                            paymentData?.channel?.depositFee?.let { SharedHelpers.formatRupiah(it, null) },
                            "idr".uppercase(Locale.ROOT)
                        ),
                        CoreR.style.Body3Regular
                    )

                    // Trading fee is charged on the purchase amount minus the deposit fee, as a percentage
                    var tradingFee = "0.0"
                    // Example: amount 1000000, deposit fee 5000 and taker fee 0.3 give 995000 ×
                    // 0.3 / 100 = 2985. Dividing by 100 always terminates, so divide needs no
                    // rounding mode. On any exception the row shows "0.0".
                    try {
                        val fee = amountIdr.subtract(paymentChannelFee).multiply(takerTradingFee)
                            .divide(BigDecimal(100))
                        tradingFee = SharedHelpers.truncateDecimals(8, fee.toPlainString())
                    } catch (ex: Exception) {
                    }
                    builder.addRow(
                        getString(R.string.trading_fee),
                        getString(
                            R.string.format_concat_price,
                            SharedHelpers.formatRupiah(tradingFee, null), "idr".uppercase(Locale.ROOT)
                        ),
                        CoreR.style.Body3Regular
                    )

                    // The tax and CFX amounts are returned as strings and combined into a single
                    // row. For example, "1000" and "500" are shown as 1500.
                    val taxAmount = TradeMath.calculateTaxFee(taxFee, amountIdr, paymentChannelFee)
                    val cfxAmount = TradeMath.calculateCfxFee(cfxFee, amountIdr, paymentChannelFee)
                    val totalFee = BigDecimal(taxAmount).add(BigDecimal(cfxAmount))
                    builder.addRow(
                        getString(R.string.cfx_and_tax_fee),
                        getString(
                            R.string.format_concat_price,
                            SharedHelpers.formatRupiah(totalFee.toPlainString(), null), "idr".uppercase(Locale.ROOT)
                        ),
                        CoreR.style.Body3Regular
                    )
                    builder.addDivider()
                    // The bottom row reuses calculateTotalFee, so the dialog total matches the fee
                    // row in the order summary.
                    builder.addRow(
                        getString(R.string.transaction_fee),
                        getString(
                            R.string.format_concat_price,
                            SharedHelpers.formatRupiah(calculateTotalFee(), null), "idr".uppercase(Locale.ROOT)
                        ),
                        CoreR.style.Body3SemiBold
                    )

                    val contentHeader = builder.build()

                    val selectionDialog = SelectionDialogFragment()
                    selectionDialog.title = title
                    selectionDialog.items = mutableList
                    selectionDialog.style = "STYLE_2"
                    // An index of -1 means no item is preselected; a picked item only closes the
                    // dialog, and the null listener means nothing runs when it is dismissed.
                    selectionDialog.selectedIndex = -1
                    selectionDialog.dismissListener =
                        null
                    selectionDialog.header = contentHeader
                    // Shown with an empty tag, so no later lookup by tag is possible.
                    selectionDialog.show(supportFragmentManager, "")
                }
            }
        }

        // Clearing first keeps repeated calls from stacking duplicate sections.
        accordion.binding.llContainer.removeAllViews()
        for (model in items) {
            val isLast = model != items[0] && model == items[items.size - 1]
            val itemView = TwoValueAccordion(accordion.context)
            // One delegate per section binds the shared listener to this accordion.
            val listener = AccordionListenerDelegate(onAccordionClick, accordion)
            itemView.initView()
            itemView.binding.clHeader.visibility = View.VISIBLE
            itemView.binding.tvTitle.visibility = View.VISIBLE
            itemView.binding.cvCard.setBackgroundResource(CoreR.drawable.card_border_deposit)
            itemView.binding.tvSubtitle.visibility = View.GONE
            itemView.binding.tvTitle.text = model.title
            val details = model.items
            for (detailItem in details) {
                // Inflated without a parent; the row gets its layout params when added to
                // llContent.
                val row = InformationItemBinding.bind(
                    LayoutInflater.from(itemView.context)
                        .inflate(CoreR.layout.component_item_accordion_detail, null, false)
                )
                row.tvLabel.text = detailItem.title
                // Only rows with non-empty info get the end-side info icon and click handler; here
                // that is the fee row.
                if (!detailItem.info.isNullOrEmpty()) {
                    row.tvLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, CoreR.drawable.ic_info, 0)
                    row.tvLabel.setSafeClickListener(InfoClickHandler(isInfoVisible, listener, itemView, detailItem))
                }
                if (detailItem.valueDesc.isNullOrEmpty()) {
                    row.tvValueDesc.visibility = View.GONE
                } else {
                    row.tvValueDesc.visibility = View.VISIBLE
                    row.tvValueDesc.text = detailItem.valueDesc
                }
                val value = detailItem.value
                val change = detailItem.change
                val onBind = detailItem.onBind
                // Types are matched after lowercasing, so "DIVIDER" selects the divider branch.
                // "COMMON" and a null type fall through to else, and the chip and price branches
                // are not reached by the rows built above.
                when (detailItem.type?.lowercase()) {
                    "fee" -> {
                        val freeText = itemView.context.getString(CoreR.string.text_free)
                        // A value of "0" or the localized free text is shown as the free text in
                        // green; anything else is shown in dark greyish blue.
                        if (value != freeText && value != "0") {
                            row.tvValue.setTextColor(
                                resolveThemeColor(CoreR.attr.design_system_dark_graylish_blue, itemView.context)
                            )
                            row.tvValue.text = value
                        } else {
                            row.tvValue.text = freeText
                            row.tvValue.setTextColor(resolveThemeColor(CoreR.attr.design_system_green, itemView.context))
                        }
                    }
                    "chip" -> {
                        row.tvValue.visibility = View.GONE
                        row.tvChip.visibility = View.VISIBLE
                        row.tvChip.text = value
                        onBind?.invoke(row)
                    }
                    "price" -> {
                        row.tvValue.text = value
                        // Without a change value the price keeps its default colour. Otherwise a
                        // leading "+" turns it green, a leading "-" turns it red, and anything
                        // else makes it dark greyish blue.
                        if (change != null) {
                            row.tvValueDesc.setColoredValue(change)
                            if (change.startsWith("+")) {
                                row.tvValue.setTextColor(resolveThemeColor(CoreR.attr.design_system_green, itemView.context))
                            } else if (change.startsWith("-")) {
                                row.tvValue.setTextColor(resolveThemeColor(CoreR.attr.design_system_red, itemView.context))
                            } else {
                                row.tvValue.setTextColor(
                                    resolveThemeColor(CoreR.attr.design_system_dark_graylish_blue, itemView.context)
                                )
                            }
                        }
                    }
                    "total" -> {
                        row.tvValue.text = value
                        TextViewCompat.setTextAppearance(row.tvValue, CoreR.style.Sub2SemiBold)
                    }
                    "divider" -> {
                        row.tvValue.text = value
                        row.divider.visibility = View.VISIBLE
                    }
                    else -> row.tvValue.text = value
                }
                itemView.binding.llContent.addView(row.root)
            }
            // The note is shown under the last row only
            if (details.isNotEmpty()) {
                val container = itemView.binding.llContent
                // Rebinds the last added row so the note appears once, under the final row of the
                // section.
                val lastRow = InformationItemBinding.bind(container.getChildAt(container.childCount - 1))
                if (note.isEmpty()) {
                    lastRow.llNote.visibility = View.GONE
                } else {
                    lastRow.llNote.visibility = View.VISIBLE
                    lastRow.tvNote.text = note
                }
            }
            // Header clicks go through MultiActionClickListener with the same delegate used by the
            // info icons.
            itemView.binding.clHeader.setOnClickListener(MultiActionClickListener(4, itemView, listener))
            accordion.binding.llContainer.addView(itemView)
        }
    }

    /**
     * Plain accessor for the lazily created pendingViewModel.
     */
    fun getPendingViewModel(): PendingDetailViewModel = pendingViewModel

    /** The order-expired dialog (app.quickbuy.ShowTimeOutDialogLambda). */
    fun showTimeOutDialog() = app.quickbuy.ShowTimeOutDialogLambda(this).invoke()

    /** The payment-success dialog (app.quickbuy.ShowSuccessDialogLambda). */
    fun showSuccessDialog() = app.quickbuy.ShowSuccessDialogLambda(this).invoke()

    /**
     * CLEAR_TOP with SINGLE_TOP removes activities above an existing setup instance and reuses it
     * instead of creating a new one; this screen is then finished.
     */
    fun navigateToSetup() {
        val navigationContract = SetupQuickBuyNavigationContract()
        NavigationHelper.navigateWithModel(
            this,
            navigationContract.getDestinationClass(false),
            navigationContract.toJSON(),
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        finish()
    }

    /**
     * true hides svContent and shows errorLayout's root; false reverses both.
     */
    fun setLoading(isLoading: Boolean) {
        binding.apply {
            if (isLoading) {
                svContent.visibility = View.GONE
                errorLayout.root.visibility = View.VISIBLE
            } else {
                svContent.visibility = View.VISIBLE
                errorLayout.root.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Gson returns null for a null JSON string, so a missing extra leaves navigationContract
        // null.
        val jsonNavigation = intent.extras?.getString("KEY_NAVIGATION")
        val navigationContract =
            Gson().fromJson(jsonNavigation, PendingPaymentQuickbuyNavigationContract::class.java)

        // The contract id is stored in the view model's amount field and read back below as the id
        // for getPendingDetail. A null contract or id stores an empty string.
        getPendingViewModel().amount = navigationContract?.id ?: ""
        if (navigationContract != null) {
            fromConfirmation = navigationContract.isFromConfirmation ?: false
        }

        binding.let {
            it.toolbar.setNavBackListener(QuickBuyNavClickListener(this, 4))
            it.btPaymentStatus.setSafeClickListener(OnRetryClick(this))
            it.tvHelpCenter.setSafeClickListener(OnBackClick(this))
        }

        getPendingViewModel().let {
            val id = getPendingViewModel().amount
            // Loading is posted before the request starts, so observers receive a loading state
            // ahead of the result.
            it.detailState.postValue(ApiResult.Loading())
            // The callback receives the view model itself, which is how results reach detailState
            // and the observers below.
            it.repository.getPendingDetail(id, PendingDetailLiveCallback(it))

            // Observers attach after the request. LiveData still delivers the latest value once
            // the activity is started, so a result that arrives early is not lost.
            it.detailStateAlias.observe(
                this@QuickBuyPendingDetailActivity,
                Observer(OnDetailLoaded(this@QuickBuyPendingDetailActivity))
            )

            it.listStateAlias.observe(
                this@QuickBuyPendingDetailActivity,
                Observer(OnCheckStatusResult(this@QuickBuyPendingDetailActivity))
            )
        }

        // Realtime order results and pair updates go to two more handlers, each given this
        // activity.
        tradingViewModel.realtimeStateLive.observe(
            this@QuickBuyPendingDetailActivity,
            Observer(OnOrderLoaded(this@QuickBuyPendingDetailActivity))
        )

        tradingViewModel.pairUpdates.observe(
            this@QuickBuyPendingDetailActivity,
            Observer(OnReferenceChanged(this@QuickBuyPendingDetailActivity))
        )
    }

    /**
     * This is the only place the EventBus registration made in onStart or onResume is undone, so
     * events keep arriving while the activity is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        if (EventBus.getDefault()
                .isRegistered(this@QuickBuyPendingDetailActivity)
        ) {
            EventBus.getDefault().unregister(this@QuickBuyPendingDetailActivity)
        }
    }

    /**
     * With the default posting thread mode, parseRealtimeTrade runs on whichever thread posted the
     * event.
     */
    @Subscribe
    fun onMessageEvent(event: DataChannel) {
        // Case-insensitive substring match. For example, tradePair "BTC_IDR" becomes
        // "market:trade-activity-btcidr", which matches a channel "MARKET:TRADE-ACTIVITY-BTCIDR".
        // Events with empty data are ignored.
        if (event.channel.contains(
                "market:trade-activity-${tradePair?.replace("_", "")?.lowercase()}",
                ignoreCase = true
            ) &&
            event.data.isNotEmpty()
        ) {
            tradingViewModel.parseRealtimeTrade(event.data)
        }
    }

    override fun onResume() {
        super.onResume()
        // EventBus throws if a subscriber registers twice, so both onStart and onResume check
        // isRegistered first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
