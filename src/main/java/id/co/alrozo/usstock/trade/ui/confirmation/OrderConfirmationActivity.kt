/*
 * Shows a confirmation screen for a US stock market buy or sell order, then opens the result
 * screen once an order response arrives on the event bus. Intent extras are copied into the view
 * model in onCreate. From them and the looked-up stock, onCreate fills the header, the estimate
 * text and the detail rows, and hands clicks and status changes to helper classes that receive
 * this activity. onStart registers with EventBus and onDestroy unregisters, so onMessage can only
 * be called between the two. countDownTimer is cancelled and cleared both on destroy and when a
 * mapped order response arrives.
 */
package id.co.alrozo.usstock.trade.ui.confirmation

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import app.ui.common.CurrencyFormatter
import app.ui.common.LiveDataExtensions
import databinding.OrderConfirmationBinding
import history2.HistoryDetailModel as DetailItem
import history2.HistoryLabelText as DetailLabel
import history2.HistoryTextStyling as DetailStyle
import messages.TextHolder
import app.dialog3.FormatUtils
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.common.component.CustomHistoryDetailComponent
import id.co.alrozo.usstock.trade.data.mapper.parseAssets
import id.co.alrozo.usstock.trade.ui.component.attention.Attention
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import app.json.PwsJsonParser
import mapper.OrderMapper
import app.navigation.OrderResultContract
import app.ui.trade.ConfirmClickListener
import app.ui.trade.ConfirmationTimeoutRunnable
import app.ui.trade.EstimateDialogClick
import app.ui.trade.OrderClickListener
import app.ui.trade.OrderConfirmationResultCallback
import app.ui.trade.OrderConfirmationViewModel
import app.ui.trade.OrderStateHandler
import app.ui.trade.ViewModelFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import service.SearchStockRepository
import app.navigation2.NavigationHelper
import app.glide2.PictureLoader
import app.util.ViewFinder

class OrderConfirmationActivity : BaseActivity2<OrderConfirmationBinding>() {

    companion object {
        /** The zero value the trade callbacks read from this class. */
        const val classInit = 0
    }

    /**
     * Created lazily on first access through a factory given a SearchStockRepository built on this
     * activity. It holds the order fields that both onCreate and onMessage read.
     */
    val viewModel: OrderConfirmationViewModel by viewModels {
        ViewModelFactory(SearchStockRepository(this))
    }
    /**
     * A null value means there is nothing to cancel; both onDestroy and onMessage cancel it and
     * then set it back to null.
     */
    var countDownTimer: CountDownTimer? = null

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity reaches STARTED. Results from the result screen go to
     * OrderConfirmationResultCallback, which is given this activity.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        OrderConfirmationResultCallback(this)
    )

    /**
     * Inflates without a parent and without attaching, then looks up each child in a fixed order.
     * For example, if btnConfirm is absent, missingId still holds btnConfirm's id when the lookups
     * stop, and the exception names it.
     */
    override fun inflateBinding(): OrderConfirmationBinding {
        val view = layoutInflater.inflate(R.layout.activity_order_confirmation, null, false)
        // Binds the required child views; the first missing one is reported
        var missingId = R.id.appBarConfirmation
        val appBarConfirmation =
            ViewFinder.findChildView(R.id.appBarConfirmation, view) as CustomToolbarTextAlign?
        if (appBarConfirmation != null) {
            missingId = R.id.attention
            val attention = ViewFinder.findChildView(R.id.attention, view) as Attention?
            if (attention != null) {
                missingId = R.id.btnConfirm
                val btnConfirm = ViewFinder.findChildView(R.id.btnConfirm, view) as Button?
                if (btnConfirm != null) {
                    missingId = R.id.customOrderDetail
                    val customOrderDetail =
                        ViewFinder.findChildView(R.id.customOrderDetail, view) as CustomHistoryDetailComponent?
                    if (customOrderDetail != null) {
                        missingId = R.id.ivStockLogo
                        val ivStockLogo = ViewFinder.findChildView(R.id.ivStockLogo, view) as ImageView?
                        if (ivStockLogo != null) {
                            missingId = R.id.tvLabelEst
                            val tvLabelEst = ViewFinder.findChildView(R.id.tvLabelEst, view) as TextView?
                            if (tvLabelEst != null) {
                                missingId = R.id.tvStockEst
                                val tvStockEst = ViewFinder.findChildView(R.id.tvStockEst, view) as TextView?
                                if (tvStockEst != null) {
                                    missingId = R.id.tvStockName
                                    val tvStockName = ViewFinder.findChildView(R.id.tvStockName, view) as TextView?
                                    if (tvStockName != null) {
                                        missingId = R.id.tvTitle
                                        // tvTitle must exist for the binding to be built, but it
                                        // is not passed into the binding.
                                        if ((ViewFinder.findChildView(R.id.tvTitle, view) as TextView?) != null) {
                                            // The layout root must be a ConstraintLayout for this
                                            // cast to succeed.
                                            return OrderConfirmationBinding(
                                                view as ConstraintLayout,
                                                appBarConfirmation,
                                                attention,
                                                btnConfirm,
                                                customOrderDetail,
                                                ivStockLogo,
                                                tvLabelEst,
                                                tvStockEst,
                                                tvStockName
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extras map as follows: "symbol" goes to orderId, "notional" to quantity and "fee" to
        // feeRate. A missing extra leaves the field null.
        viewModel.orderId = intent.getStringExtra("symbol")
        viewModel.quantity = intent.getStringExtra("notional")
        viewModel.feeRate = intent.getStringExtra("fee")

        // API 33 and above use the typed overload, older versions the generic one. A missing extra
        // on either path falls back to Buy("buy").
        val orderType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("market_order_type", MarketOrderType::class.java)
        } else {
            intent.getParcelableExtra<MarketOrderType>("market_order_type")
        } ?: MarketOrderType.Buy("buy")
        viewModel.orderType = orderType

        (binding!! as OrderConfirmationBinding).apply {
            // If no stock is found, the name and logo are left untouched. The name text set here
            // is later read back in onMessage as the result title.
            viewModel.findStockById()?.let { stock ->
                tvStockName.text = "${stock.name} (${stock.symbol})"
                stock.icon?.iconImageSvg?.let {
                    // The shared SVG loader is created on first use
                    if (PictureLoader.instance == null) {
                        PictureLoader.instance = PictureLoader(context, false)
                    }
                    // Each step is a safe call, so a null builder means nothing is loaded into the
                    // logo.
                    PictureLoader.instance?.requestBuilder?.load(it)?.into(ivStockLogo)
                }
            }

            // The attention notes come straight from a string array resource, one entry per list
            // item.
            val attentionArray = resources.getStringArray(R.array.attention)
            attention.setTitle(getString(R.string.attention))
            attention.setData(attentionArray.asList())

            FormatUtils.setOnSafeClickListener(
                btnConfirm,
                ConfirmClickListener(this@OrderConfirmationActivity)
            )
            // Back navigation is handled by OrderClickListener, constructed with 0 as its second
            // argument.
            appBarConfirmation.setNavBackListener(OrderClickListener(this@OrderConfirmationActivity, 0))

            // For a buy, the estimate shows a share count; for a sell, it shows a dollar total.
            when (viewModel.orderType) {
                is MarketOrderType.Buy -> {
                    appBarConfirmation.setTitle(getString(R.string.confirm_purchase))
                    tvStockEst.text = "${viewModel.calculateEstimatedShares()} Shares"
                }

                is MarketOrderType.Sell -> {
                    appBarConfirmation.setTitle(getString(R.string.confirm_sell))
                    // In "$${...}" the first $ is a literal sign, so a total of 12.5 renders as
                    // "$12.5".
                    tvStockEst.text = "$${viewModel.calculateTotal()}"
                }
            }

            FormatUtils.setOnSafeClickListener(tvLabelEst, EstimateDialogClick(this@OrderConfirmationActivity))

            val findStockById = viewModel.findStockById()
            val itemDetail = mutableListOf<DetailItem>()
            // These are declared without values, and each branch of the following when assigns all
            // four before the list below reads them.
            val methodItem: DetailItem
            val amountItem: DetailItem
            val receivedItem: DetailItem
            val sharesItem: DetailItem?
            when (viewModel.orderType) {
                is MarketOrderType.Buy -> {
                    methodItem = DetailItem(
                        label = DetailLabel(text = getString(R.string.method)),
                        valueText = getString(R.string.market_order_buy),
                        valueStyling = DetailStyle(
                            styleText = id.co.alrozo.R.style.Body3Regular,
                            textColor = id.co.alrozo.R.color.ds_green,
                            bgResource = id.co.alrozo.R.drawable.bg_detail_history_buy_status
                        )
                    )
                    amountItem = DetailItem(
                        label = DetailLabel(text = getString(R.string.purchase_amount)),
                        valueText = "$${viewModel.quantity}"
                    )
                    receivedItem = DetailItem(
                        label = DetailLabel(
                            text = getString(R.string.est_received_amount),
                            labelStyle = id.co.alrozo.R.style.Sub3SemiBold
                        ),
                        valueText = "${viewModel.calculateEstimatedShares()} Shares"
                    )
                    // Left null so that listOfNotNull drops the shares row for buy orders.
                    sharesItem = null
                }

                is MarketOrderType.Sell -> {
                    methodItem = DetailItem(
                        label = DetailLabel(text = getString(R.string.method)),
                        valueText = getString(R.string.market_order_sell),
                        valueStyling = DetailStyle(
                            styleText = id.co.alrozo.R.style.Body3Regular,
                            textColor = id.co.alrozo.R.color.red,
                            bgResource = id.co.alrozo.R.drawable.bg_detail_history_sell_status
                        )
                    )
                    // The quantity is parsed as a BigDecimal, which keeps its scale: "3.50" shows
                    // "3.50 Shares", while null or unparseable text such as "abc" shows "0.0
                    // Shares".
                    sharesItem = DetailItem(
                        label = DetailLabel(text = getString(R.string.shares_amount)),
                        valueText = "${viewModel.quantity?.toBigDecimalOrNull() ?: "0.0"} Shares"
                    )
                    amountItem = DetailItem(
                        label = DetailLabel(text = getString(R.string.est_sell_amount)),
                        valueText = "$${viewModel.calculateAmount()}"
                    )
                    receivedItem = DetailItem(
                        label = DetailLabel(
                            text = getString(R.string.est_received_amount),
                            labelStyle = id.co.alrozo.R.style.Sub3SemiBold
                        ),
                        valueText = "$${viewModel.calculateTotal()}"
                    )
                }
            }

            // Renders on two lines: a price of 150.2 for symbol XYZ gives "$150.2" followed by "/1
            // XYZ".
            val estPriceItem = DetailItem(
                label = DetailLabel(text = getString(R.string.est_stock_price)),
                valueText = "$${findStockById?.currentPrice}\n/1 ${findStockById?.symbol}"
            )
            // The fee value is always shown with a leading "-$".
            val serviceFeeItem = DetailItem(
                label = DetailLabel(text = getString(R.string.service_fee)),
                valueText = "-$${viewModel.calculateTotalWithFee()}"
            )
            // The shares amount row exists only for sell orders
            itemDetail.addAll(
                listOfNotNull(
                    methodItem,
                    estPriceItem,
                    sharesItem,
                    amountItem,
                    serviceFeeItem,
                    DetailItem(separatorOnly = true),
                    receivedItem
                )
            )

            // Rows reach the component in list order: method, price, shares (sell only), amount,
            // fee, a separator-only item, then received amount.
            customOrderDetail.apply {
                setHistoryData(itemDetail)
            }
        }

        // Status changes from the view model are passed to OrderStateHandler, with this activity
        // as the lifecycle owner.
        LiveDataExtensions.observeWithLambda(this, viewModel.status, OrderStateHandler(this))
    }

    /**
     * Unregistering here pairs with the registration in onStart, and cancelling stops any pending
     * countdown from outliving the screen.
     */
    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * The default thread mode delivers events on the posting thread, which is why the first branch
     * moves its work onto the UI thread.
     */
    @Subscribe
    fun onMessage(event: TextHolder) {
        // When PwsJsonParser.hasValidModel accepts the payload, handling passes to
        // ConfirmationTimeoutRunnable. Otherwise the payload is parsed as an order response.
        if (PwsJsonParser.hasValidModel(event.value)) {
            runOnUiThread(ConfirmationTimeoutRunnable(this, event))
        } else {
            val response = OrderMapper.map(parseAssets(event.value))

            // A null mapping result ignores the event, leaving the loading state and the timer as
            // they were.
            response?.let {
                dismissLoading()

                countDownTimer?.cancel()
                countDownTimer = null

                // True only when the detail status is exactly "filled"; a missing detail or status
                // gives false.
                val status = it.detail?.status == "filled"
                // Prefers the response's Android icon. A null or empty value falls back to the
                // stock's SVG icon from the view model.
                val logoAsset =
                    if (it.detail?.asset?.icon?.android.isNullOrEmpty()) viewModel.findStockById()?.icon?.iconImageSvg
                    else it.detail?.asset?.icon?.android

                (binding!! as OrderConfirmationBinding).apply {
                    val orderDetailTitle = tvStockName.text.toString()

                    // A missing filled quantity is formatted from "0".
                    val filledQuantity =
                        CurrencyFormatter.formatWithOptionalDecimals(it.detail?.filledQuantity ?: "0")

                    val marketOrderName = viewModel.orderType

                    // A buy reports the filled quantity once filled and the estimated share count
                    // otherwise.
                    if (marketOrderName is MarketOrderType.Buy) {
                        val stockShareEst =
                            if (!status) viewModel.calculateEstimatedShares()
                            else filledQuantity
                        val navigationContract =
                            OrderResultContract(
                                viewModel.orderId,
                                orderDetailTitle,
                                it.detail?.id,
                                logoAsset,
                                viewModel.orderType.sideName,
                                "$stockShareEst",
                                status
                            )
                        // The result screen is started by its class name, with the contract
                        // serialized to JSON; its result returns through resultLauncher's
                        // callback.
                        resultLauncher.launch(
                            NavigationHelper.createModelIntent(
                                this@OrderConfirmationActivity,
                                "id.co.alrozo.usstock.trade.ui.result.OrderResultActivity",
                                navigationContract.toJSON()
                            ),
                            null
                        )
                    } else if (marketOrderName is MarketOrderType.Sell) {
                        // A sell reports the average price once filled and the calculated total
                        // otherwise.
                        val navigationContract =
                            OrderResultContract(
                                viewModel.orderId,
                                orderDetailTitle,
                                it.detail?.id,
                                logoAsset,
                                viewModel.orderType.sideName,
                                if (status) it.detail?.averagePrice else viewModel.calculateTotal(),
                                status
                            )
                        resultLauncher.launch(
                            NavigationHelper.createModelIntent(
                                this@OrderConfirmationActivity,
                                "id.co.alrozo.usstock.trade.ui.result.OrderResultActivity",
                                navigationContract.toJSON()
                            ),
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Invoking it sets RESULT_OK and then finishes, so whoever started this activity receives an
     * OK result.
     */
    class CloseResultAction(private val activity: OrderConfirmationActivity) : () -> Unit {
        override fun invoke() {
            activity.setResult(RESULT_OK)
            activity.finish()
        }
    }

    /**
     * onStart runs each time the screen returns to the foreground, but unregistering happens only
     * in onDestroy. The check avoids a second registration, which EventBus rejects with an
     * exception.
     */
    override fun onStart() {
        super.onStart()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
