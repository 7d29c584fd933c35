/*
 * Shows the confirmation step of a demo market order, buy or sell, and sends the outcome on to a
 * result screen. onCreate copies the navigation arguments into the view model. It then fills the
 * stock header, notice box, confirm button and order detail rows from that view model, and
 * observes its status last. Tapping confirm calls submitOrder, and a Success status starts a
 * DemoOrderConfirmationTimer. The order outcome itself arrives as an OrderConfirmationEvent over
 * EventBus, which this activity registers for in onStart and leaves in onDestroy. A payload for
 * which PwsJsonParser.hasValidModel returns true shows an error sheet, while a mapped order opens
 * the result screen through orderLauncher, and countDownTimer is cancelled and cleared in both
 * cases and on destroy.
 */
package id.co.alrozo.usstock.kyc.ui.demo.confirmation

import android.app.Activity
import app.demo.DemoRouteListener
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.api4.ApiResult
import app.main2.BaseActivity2
import app.ui.common.CurrencyFormatter
import app.ui.common.ErrorSheetHelper
import app.common.observeWithLambda
import app.databinding.FragmentOrderConfirmationDemoBinding
import history2.HistoryTextStyling as DetailBadge
import history2.HistoryLabelText as DetailLabel
import history2.HistoryDetailModel as DetailRow
import app.dialog.ActionDialog
import app.event.OrderConfirmationEvent
import app.ext.setOnSafeClickListener
import app.glide2.PictureLoader
import app.json.PwsJsonParser
import app.mapper.OrderMapper
import app.navigation.DemoOrderConfirmationContract
import app.navigation.DemoOrderResultContract
import app.navigation2.NavigationHelper
import service.SearchStockRepository
import toast.ToastHelper
import app.ui.trade.OrderConfirmationViewModel
import app.ui.trade.ViewModelFactory
import app.util.ViewFinder
import box.data.BoxBodyData
import box.data.BoxFooterData
import box.data.BoxHeaderData
import box.data.CustomBoxData
import com.google.gson.Gson
import demo.order.confirmation.DemoOrderConfirmationTimer
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox
import id.co.alrozo.usstock.common.component.CustomHistoryDetailComponent
import id.co.alrozo.usstock.trade.data.mapper.parseAssets
import id.co.alrozo.usstock.trade.ui.component.attention.Attention
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import id.co.alrozo.usstock_kyc.R
import id.co.alrozo.R as AppR
import id.co.alrozo.trade.R as TradeR
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DemoOrderConfirmationActivity: BaseActivity2<FragmentOrderConfirmationDemoBinding>() {

    /**
     * Activity-scoped view model built by a factory around a SearchStockRepository. It holds the
     * order fields that every bind step and onMessage read, and its status drives
     * observeOrderState.
     */
    val viewModel by viewModels<OrderConfirmationViewModel> {
        ViewModelFactory(SearchStockRepository(this))
    }

    /**
     * Timer created on a Success status. It is cancelled and set to null in both outcomes of
     * onMessage and in onDestroy.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    val orderLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            // Result code 0 (Android's RESULT_CANCELED) from the result screen closes this screen
            // as well. RESULT_OK (its continue or done) is passed on to the demo trade page, which
            // moves the demo on. Any other code leaves it open.
            0 -> {
                finish()
            }
            Activity.RESULT_OK -> DemoRouteListener(this, 1).onActivityResult(result)
        }
    }

    /**
     * Parsed once, on first access, from the JSON string under KEY_NAVIGATION. Gson returns null
     * for a null string, so every field read through it then becomes null. Malformed JSON throws
     * on that first access, which happens in applyOrderArguments during onCreate.
     */
    private val navigationArgs: DemoOrderConfirmationContract? by lazy {
        val flag = intent.extras?.getString("KEY_NAVIGATION")
        Gson().fromJson(flag, DemoOrderConfirmationContract::class.java)
    }

    override fun inflateBinding(): FragmentOrderConfirmationDemoBinding {
        // Inflated without a parent. Each required child is then looked up in turn.
        val view = layoutInflater.inflate(R.layout.fragment_order_confirmation_demo, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.attention
        // Each lookup sets missingId first, so when a lookup yields null, return@run leaves
        // missingId naming that view. Only reaching the end returns the binding, through a
        // non-local return from inflateBinding.
        run {
            val attention = ViewFinder.findChildViewById(R.id.attention, view) as Attention? ?: return@run
            missingId = R.id.btnConfirm
            val btnConfirm = ViewFinder.findChildViewById(R.id.btnConfirm, view) as Button? ?: return@run
            missingId = R.id.customBox
            val customBox = ViewFinder.findChildViewById(R.id.customBox, view) as CustomBox? ?: return@run
            missingId = R.id.customOrderDetail
            val customOrderDetail =
                ViewFinder.findChildViewById(R.id.customOrderDetail, view) as CustomHistoryDetailComponent?
                    ?: return@run
            missingId = R.id.ivStockLogo
            val ivStockLogo = ViewFinder.findChildViewById(R.id.ivStockLogo, view) as ImageView? ?: return@run
            missingId = R.id.tvLabelEst
            val tvLabelEst = ViewFinder.findChildViewById(R.id.tvLabelEst, view) as TextView? ?: return@run
            missingId = R.id.tvStockEst
            val tvStockEst = ViewFinder.findChildViewById(R.id.tvStockEst, view) as TextView? ?: return@run
            missingId = R.id.tvStockName
            val tvStockName = ViewFinder.findChildViewById(R.id.tvStockName, view) as TextView? ?: return@run
            missingId = R.id.tvTitle
            // tvTitle is only checked for presence and is not passed to the binding.
            ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView? ?: return@run
            missingId = R.id.tvToolbar
            val tvToolbar = ViewFinder.findChildViewById(R.id.tvToolbar, view) as TextView? ?: return@run
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return FragmentOrderConfirmationDemoBinding(
                view as ConstraintLayout,
                attention,
                btnConfirm,
                customBox,
                customOrderDetail,
                ivStockLogo,
                tvLabelEst,
                tvStockEst,
                tvStockName,
                tvToolbar
            )
        }
        // Reached only when a lookup failed. For example, if customBox is absent, missingId is
        // R.id.customBox and its resource name goes into the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * This must run before any bind step, because they all read `orderType`, `orderId`,
     * `quantity` and `feeRate` from the view model. Any type other than exactly "sell", including
     * missing arguments, is treated as Buy.
     */
    private fun applyOrderArguments() = with(viewModel) {
        orderId = navigationArgs?.reference
        quantity = navigationArgs?.notional
        feeRate = navigationArgs?.feeRate
        val flag = navigationArgs?.type ?: ""
        orderType = if (flag == "sell") {
            MarketOrderType.Sell("sell")
        } else {
            MarketOrderType.Buy("buy")
        }
    }

    private fun bindStockInfo() = with(binding!!) {
        // May return null, in which case the name and logo stay unset while the rest still binds.
        val connectData = viewModel.findOrderById()
        connectData?.apply {
            // Formatted as the name followed by the symbol in parentheses. onMessage later reads
            // this text back as stockSymbol for the result screen.
            tvStockName.text = "$name ($symbol)"
            icon?.iconImageSvg?.let {
                // Shared loader is created on first use
                if (PictureLoader.instance == null) {
                    PictureLoader.instance = PictureLoader(context, false)
                }
                // Every call in the chain is null-safe, so nothing loads if the shared loader has
                // no request builder.
                PictureLoader.instance?.requestBuilder?.load(it)?.into(ivStockLogo)
            }
        }
        val array = resources.getStringArray(TradeR.array.attention)
        attention.apply {
            // Title
            setTitle(getString(TradeR.string.attention))
            // Data
            setData(array.toList())
        }
        // The header title is empty, and only the body description changes with the order type.
        val headerData = BoxHeaderData(title = "")

        val flag = viewModel.orderType
        // The when is used as a value and has no else branch, so a new MarketOrderType subtype
        // would not compile here until handled.
        val description = when (flag) {
            is MarketOrderType.Buy -> getString(R.string.simulation_demo_confirmation_buy)
            is MarketOrderType.Sell -> getString(R.string.simulation_demo_confirmation_sell)
        }
        val bodyData = BoxBodyData(description = description)
        customBox.setData(
            CustomBoxData(
                headerData,
                bodyData,
                BoxFooterData(0)
            )
        )

    }

    private fun bindConfirmButton() = with(binding!!) {
        // The click only submits. The button's enabled state is then managed by observeOrderState
        // and onMessage.
        btnConfirm.setOnSafeClickListener {
            viewModel.submitOrder()
        }
        val flag = viewModel.orderType
        when (flag) {
            is MarketOrderType.Buy -> {
                // Logic for Buy Order
                tvStockEst.text = viewModel.calculateEstimatedShares()+" Shares"
                tvToolbar.text = getString(TradeR.string.confirm_purchase)
            }
            is MarketOrderType.Sell -> {
                // Logic for Sell Order
                tvStockEst.text = "$${viewModel.calculateTotal()}"
                tvToolbar.text = getString(TradeR.string.confirm_sell)
            }
        }
        // Tapping the estimate label opens an explanatory bottom dialog.
        tvLabelEst.setOnSafeClickListener {
            bindEstimateAmount()
        }
    }

    private fun bindEstimateAmount(){
        val dialogType = DialogType(
            style = 3,
            title = getString(TradeR.string.est_received_amount),
            textModel = TextType(fullText = getString(TradeR.string.estimate_dialog_description))
        )
        // No action or cancel callbacks are set, so the dialog only informs. It is shown at the
        // bottom under the tag "estimate_dialog".
        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = Gravity.BOTTOM
        dialog.onActionClick = null
        dialog.cancelListener = null
        dialog.show(supportFragmentManager, "estimate_dialog")
    }

    private fun bindOrderHistory() = with(viewModel) {
        // Read once and used only for the price row.
        val findStockById = findStockById()
        val detailHistoryList = mutableListOf<DetailRow>()
        // Each branch yields four rows, destructured in order into method, shares, amount and
        // received. Buy puts null in the shares slot and its purchase amount in the amount slot.
        // listOfNotNull later drops that null, so Buy shows one row fewer than Sell (six against
        // seven).
        val (methodRow, sharesRow, amountRow, receivedRow) = when (orderType) {
            is MarketOrderType.Buy -> {
                // Logic for Buy Order
                val methodDetailLabel = DetailLabel(
                    text = getString(TradeR.string.method),
                )
                val methodDetailStyle = DetailBadge(
                    styleText = AppR.style.Body3Regular,
                    textColor = AppR.color.ds_green,
                    bgResource = AppR.drawable.bg_detail_history_buy_status
                )
               val purchaseRowMethod =  DetailRow(
                   label = methodDetailLabel,
                   valueText = getString(TradeR.string.market_order_buy),
                   valueStyling = methodDetailStyle
               )

                val shareDetailLabel = DetailLabel(
                    text = getString(TradeR.string.purchase_amount),
                )
                // The purchase amount gets a dollar prefix, so a quantity of "100" shows "$100".
                val quantity = "$${quantity}"
                val shareDetailRow = DetailRow(
                    label = shareDetailLabel,
                    valueText = quantity,
                )
                val estimateFeeRow = DetailLabel(
                    text = getString(TradeR.string.est_received_amount),
                    labelStyle = AppR.style.Sub3SemiBold
                )
                val estimateFeeRowDetail = DetailRow(
                    label = estimateFeeRow,
                    valueText = "${calculateEstimatedShares()} Shares",
                )
                arrayOf(
                    purchaseRowMethod,
                    null,
                    shareDetailRow,
                    estimateFeeRowDetail
                )
            }
            is MarketOrderType.Sell -> {
                val methodDetailStyle = DetailBadge(
                    styleText = AppR.style.Body3Regular,
                    textColor = AppR.color.red,
                    bgResource = AppR.drawable.bg_detail_history_sell_status
                )
                val methodDetailLabel = DetailLabel(
                    text = getString(TradeR.string.method),
                )
                val purchaseRowMethod =  DetailRow(
                    label = methodDetailLabel,
                    valueText = getString(TradeR.string.market_order_sell),
                    valueStyling = methodDetailStyle
                )
                val shareDetailLabel = DetailLabel(
                    text = getString(TradeR.string.shares_amount),
                )
                // Sell shows the quantity as shares. "2" becomes "2.0 Shares", and a null or
                // non-numeric quantity falls back to "0.0 Shares".
                val quantity = "${quantity?.toDoubleOrNull() ?: "0.0"} Shares"
                val shareDetailRow = DetailRow(
                    label = shareDetailLabel,
                    valueText = quantity,
                )
                val estimateFeeRowLabel = DetailLabel(
                    text = getString(TradeR.string.est_sell_amount),
                )
                val value = "$${calculateAmount()}"
                val estimateFeeRow = DetailRow(
                    label = estimateFeeRowLabel,
                    valueText = value,
                )
                val estimateFeeRowDetailLabel = DetailLabel(
                    text = getString(TradeR.string.est_received_amount),
                    labelStyle = AppR.style.Sub3SemiBold
                )
                val estimateFeeRowDetail = DetailRow(
                    label = estimateFeeRowDetailLabel,
                    valueText = "$${calculateTotal()}",
                )
                arrayOf(
                    purchaseRowMethod,
                    shareDetailRow,
                    estimateFeeRow,
                    estimateFeeRowDetail
                )
            }

        }
        val priceDetailLabel = DetailLabel(
            text = getString(TradeR.string.est_stock_price),
        )
        val priceRow = DetailRow(
            label = priceDetailLabel,
            valueText = "$${findStockById?.currentPrice}\n/1 ${findStockById?.symbol}",
        )
        val serviceFeeDetailLabel = DetailLabel(
            text = getString(TradeR.string.service_fee),
        )
        val serviceFeeDetailRow = DetailRow(
            label = serviceFeeDetailLabel,
            valueText = "-$${calculateTotalWithFee()}",
        )
        // A row with only separatorOnly set, with no label or value.
        val duplicate = DetailRow(
            separatorOnly = true
        )
        // Display order is method, price, shares, amount, fee, the separator row, then
        // received. The received row therefore always comes last.
        detailHistoryList.addAll(
            listOfNotNull(
                methodRow,
                priceRow,
                sharesRow,
                amountRow,
                serviceFeeDetailRow,
                duplicate,
                receivedRow
            )
        )
        // Hands the finished list to the detail component.
        binding!!.customOrderDetail.setHistoryData(detailHistoryList)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bind steps that follow dereference binding with !!, so they throw if it is still
        // null here. observeOrderState comes last, after the views it updates are bound.
        applyOrderArguments()
        bindStockInfo()
        bindConfirmButton()
        bindOrderHistory()
        observeOrderState()
    }

    private fun observeOrderState() {
        // A null status is ignored, as are ApiResult subtypes other than the three handled.
        observeWithLambda(viewModel.status) { result ->
            result?.let {
                when (it) {
                    is ApiResult.Success -> {
                        // The timer receives the request id from the response, which may be null.
                        countDownTimer = DemoOrderConfirmationTimer(
                            this,
                            referenceNo = it.data?.requestId
                        )
                        countDownTimer?.start()
                    }

                    is ApiResult.Failure -> {
                        // Re-enables the button that the Empty branch disabled, then shows the
                        // failure message, or an empty string when the message is null.
                        binding!!.btnConfirm.isEnabled = true
                        dismissLoading()
                        ToastHelper.showToast(
                            this,
                            it.message.orEmpty(),
                            102
                        )
                    }

                    is ApiResult.Empty -> {
                        // While the status is Empty, the button is disabled and loading is shown.
                        // A later Success leaves it disabled, and only a Failure or an error event
                        // re-enables it.
                        binding!!.btnConfirm.isEnabled = false
                        showLoading(false)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * An empty override, so calls to this base hook do nothing on this screen.
     */
    override fun finishActivity() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this) // Unregister this activity
        // CountDownTimer.cancel stops further callbacks, so no tick reaches the destroyed
        // activity.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * MAIN thread mode delivers events on the main thread, which the view updates below need.
     * Because registration lasts from onStart until onDestroy, events also arrive while the
     * activity is stopped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessage(event: OrderConfirmationEvent) {
        // check invalid cases
        val value = event.value
        // When hasValidModel returns true for the payload, it is handled as an error. The button
        // is re-enabled, loading and the timer are stopped, and the first item parsed from the
        // payload is shown in an error sheet.
        val representsInvalidResponse = PwsJsonParser.hasValidModel(value)
        if (representsInvalidResponse) {
            binding!!.btnConfirm.isEnabled = true
            dismissLoading()
            countDownTimer?.cancel()
            countDownTimer = null
            val errorItem = PwsJsonParser.parseFirstValid(value)
            ErrorSheetHelper.showErrorBottomSheet(this, errorItem) {
                // Closing the error sheet returns RESULT_OK to the caller and ends this screen.
                setResult(Activity.RESULT_OK)
                finish()
            }
            return
        }
        // Otherwise the payload's assets are mapped to an order response. If mapping yields null,
        // nothing is done, and loading and the timer keep running.
        val validResponse = OrderMapper.toOrderResponse(value.parseAssets())
        if (validResponse != null) {
            dismissLoading()
            countDownTimer?.cancel()
            countDownTimer = null
            val order = validResponse.order
            // An order counts as filled only when its status is exactly "filled". A null order or
            // any other status gives false.
            val status = order?.status == "filled"
            val orderResponse = validResponse
            val filledOrder = orderResponse.order
            // Holds the full stock label, such as "Name (XYZ)", while the contract's symbol field
            // gets the order's own symbol.
            val symbol = binding!!.tvStockName.text.toString()
            // Formatted filled quantity, using "0" when the order or its filled quantity is null.
            // Only a filled buy uses it.
            val filledQuantity = CurrencyFormatter.format(filledOrder?.filledQuantity ?: "0")
            when (viewModel.orderType) {
                is MarketOrderType.Buy -> {
                    // Logic for Buy Order
                    val stockAmount = if(!status) {
                        viewModel.calculateEstimatedShares()
                    } else {
                        filledQuantity
                    }
                    val navigationContract = DemoOrderResultContract(
                        orderId = viewModel.orderId,
                        stockSymbol = symbol,
                        symbol = orderResponse.order?.symbol,
                        typeString = viewModel.orderType.sideName,
                        stockAmount = stockAmount.toString(),
                        imageLogo = orderResponse.order?.asset?.icon?.android,
                        isFilled = status
                    )
                    // The result activity is named by its class string and receives the contract
                    // as JSON. Its result code comes back to orderLauncher.
                    val intent = NavigationHelper.createModelIntent(
                        this,
                        "id.co.alrozo.usstock.kyc.ui.demo.result.DemoOrderResultActivity",
                        navigationContract.toJSON()
                    )
                    orderLauncher.launch(intent, null)
                }
                is MarketOrderType.Sell -> {
                    // A filled sell reports `averagePrice`. An unfilled sell reports the estimated
                    // total.
                    val totalAmount = if(status) {
                        filledOrder?.averagePrice
                    } else {
                        viewModel.calculateTotal()
                    }
                    // Here stockAmount carries the dollar value chosen above rather than a share
                    // count.
                    val navigationContract = DemoOrderResultContract(
                        orderId = viewModel.orderId,
                        stockSymbol = symbol,
                        symbol = orderResponse.order?.symbol,
                        typeString = viewModel.orderType.sideName,
                        stockAmount = totalAmount,
                        imageLogo = orderResponse.order?.asset?.icon?.android,
                        isFilled = status
                    )
                    val intent = NavigationHelper.createModelIntent(
                        this,
                        "id.co.alrozo.usstock.kyc.ui.demo.result.DemoOrderResultActivity",
                        navigationContract.toJSON()
                    )
                    orderLauncher.launch(intent, null)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, but unregistration waits for onDestroy.
        // EventBus throws when a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


}
