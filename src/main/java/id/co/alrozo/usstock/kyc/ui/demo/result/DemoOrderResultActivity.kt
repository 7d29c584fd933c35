/*
 * Shows the outcome of a demo market order: either filled, with a success animation, or pending
 * until the market opens, along with the stock name, the logo and a share count or dollar amount.
 * onCreate first copies the launch JSON into the view model and then attaches observers. The view
 * model's marketOpenStatus is the shared state. Launch data, a loaded order result and EventBus
 * TextHolder messages can all write it, and its observer switches the screen between loading,
 * filled and pending. The activity registers on EventBus in onStart and unregisters in onDestroy.
 */
package id.co.alrozo.usstock.kyc.ui.demo.result

import ui.orderresult.OrderResultCloseAction
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.api4.ApiResult
import app.main2.BaseActivity2
import com.airbnb.lottie.LottieAnimationView
import app.util.SharedHelpers
import com.google.gson.Gson
import app.ui.common.CurrencyFormatter
import app.ui.common.ErrorSheetHelper
import app.ui.common.LiveDataExtensions
import databinding.OrderResultBinding
import eventbus.EventBus
import eventbus.Subscribe
import id.co.alrozo.usstock.trade.data.mapper.parseAssets
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import id.co.alrozo.usstock_kyc.R
import app.glide2.PictureLoader
import app.json.PwsJsonParser
import mapper.OrderMapper
import messages.TextHolder
import app.navigation.DemoOrderResultContract
import trade.order.result.OrderResultViewModel
import trade.order.result.OrderResultViewModelFactory
import service.SearchStockRepository
import toast.ToastHelper
import app.util.ViewFinder
import util.setSafeClickListener
import app.waitinglist.WaitingListStatus
import id.co.alrozo.R as CoreR
import id.co.alrozo.trade.R as TradeR

class DemoOrderResultActivity : BaseActivity2<OrderResultBinding>() {

    companion object {
        /**
         * Passed to setResult on every path that closes the screen because the order could not be
         * shown.
         */
        const val RESULT_CANCELED = 0
    }

    /**
     * Created lazily through the factory and scoped to this activity, so symbol, orderId,
     * orderType and quantity live in the view model rather than in activity fields.
     */
    private val viewModel: OrderResultViewModel by viewModels {
        OrderResultViewModelFactory(SearchStockRepository(this))
    }

    override fun finishActivity() {
    }

    override fun inflateBinding(): OrderResultBinding {
        // Inflated with no parent, so this view becomes the binding root; the cast at the return
        // requires the layout's root to be a ConstraintLayout.
        val view = layoutInflater.inflate(R.layout.fragment_order_result_demo, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.btnOpenOrder
        // Each lookup is nested in the previous one, and missingId is updated just before it. For
        // example, if btnOpenOrder and ivPending exist but ivStockLogo does not, the code falls
        // through with missingId equal to R.id.ivStockLogo.
        val btnOpenOrder = ViewFinder.findChildViewById(R.id.btnOpenOrder, view) as Button?
        if (btnOpenOrder != null) {
            missingId = R.id.ivPending
            val ivPending = ViewFinder.findChildViewById(R.id.ivPending, view) as ImageView?
            if (ivPending != null) {
                missingId = R.id.ivStockLogo
                val ivStockLogo = ViewFinder.findChildViewById(R.id.ivStockLogo, view) as ImageView?
                if (ivStockLogo != null) {
                    missingId = R.id.lavSuccess
                    val lavSuccess = ViewFinder.findChildViewById(R.id.lavSuccess, view) as LottieAnimationView?
                    if (lavSuccess != null) {
                        missingId = R.id.llButton
                        val llButton = ViewFinder.findChildViewById(R.id.llButton, view) as LinearLayout?
                        if (llButton != null) {
                            missingId = R.id.svRoot
                            val svRoot = ViewFinder.findChildViewById(R.id.svRoot, view) as ScrollView?
                            if (svRoot != null) {
                                missingId = R.id.tvEstTotal
                                val tvEstTotal = ViewFinder.findChildViewById(R.id.tvEstTotal, view) as TextView?
                                if (tvEstTotal != null) {
                                    missingId = R.id.tvReceivedAmountLabel
                                    val tvReceivedAmountLabel =
                                        ViewFinder.findChildViewById(R.id.tvReceivedAmountLabel, view) as TextView?
                                    if (tvReceivedAmountLabel != null) {
                                        missingId = R.id.tvStockName
                                        val tvStockName =
                                            ViewFinder.findChildViewById(R.id.tvStockName, view) as TextView?
                                        if (tvStockName != null) {
                                            missingId = R.id.tvTitle
                                            val tvTitle =
                                                ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView?
                                            if (tvTitle != null) {
                                                return OrderResultBinding(
                                                    view as ConstraintLayout,
                                                    btnOpenOrder,
                                                    ivPending,
                                                    ivStockLogo,
                                                    lavSuccess,
                                                    llButton,
                                                    svRoot,
                                                    tvEstTotal,
                                                    tvReceivedAmountLabel,
                                                    tvStockName,
                                                    tvTitle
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
        }
        // getResourceName turns the id into its package:type/entry name, so the exception message
        // names the absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Hides the content while the order status is still unknown
    private fun setLoadingVisible(isLoad: Boolean) {

        // Only the scroll content and the button row change; true hides both and false shows both.
        val visible = if (isLoad) View.GONE else View.VISIBLE
        binding.svRoot.visibility = visible
        binding.llButton.visibility = visible
    }

    private fun bindOrderFromIntent() = with(viewModel) {
        // With no extras, json is null, Gson returns null, and nothing below runs.
        val json = intent.extras?.getString("KEY_NAVIGATION")

        val navigationArgs =
            Gson().fromJson(json, DemoOrderResultContract::class.java)
        if (navigationArgs != null) {
            symbol = navigationArgs.symbol
            // A non-null value here means the status is already known, so the observer shows the
            // result at once and loadOrder is skipped.
            marketOpenStatus.value = navigationArgs.isDemo

            // The order id is taken from the contract's price field.
            orderId = navigationArgs.price

            // Any side other than exactly "buy", including null, is treated as Sell.
            orderType = if (navigationArgs.side == "buy") {
                MarketOrderType.Buy("buy")
            } else {
                MarketOrderType.Sell("sell")
            }

            // Loading only happens when the launch data gave no status and an id is present; the
            // result observer then fills the screen.
            if (marketOpenStatus.value == null) {
                orderId?.let { viewModel.loadOrder(it) }
            }

            // The contract's quantity field is shown as the stock name, and its orderType field is
            // the amount kept in viewModel.quantity as the fallback for unfilled orders.
            val assetName = navigationArgs.quantity
            val marketValue = navigationArgs.orderType
            viewModel.quantity = marketValue

            binding.tvStockName.text = assetName

            // Buy shows the amount as a share count, such as "5 Shares". Sell shows a dollar
            // figure with two decimals, and a null amount becomes "0.0" first.
            val orderTypeVal = if (navigationArgs.side == "buy") {
                "$marketValue Shares"
            } else {
                "$" + CurrencyFormatter.formatDecimal(2, marketValue ?: "0.0")
            }

            binding.tvEstTotal.text = orderTypeVal

            navigationArgs.imageLogo?.let { loadStockLogo(it) }

            // orderType was just set to Buy or Sell, so exactly one of these labels is applied.
            if (viewModel.orderType is MarketOrderType.Buy) {
                binding.btnOpenOrder.text = getString(CoreR.string.general_continue)
            } else if (viewModel.orderType is MarketOrderType.Sell) {
                binding.btnOpenOrder.text = getString(CoreR.string.general_done)
            }

        }

    }

    private fun observeViewModel() {
        // The value is a three-way state: true shows the filled state, false shows the pending
        // state, and null hides the content as loading. It fires again whenever result or
        // onMessage writes the value.
        LiveDataExtensions.observeWithLambda(this@DemoOrderResultActivity, viewModel.marketOpenStatus) { isFilled ->
            with(binding) {
                when {
                    isFilled == true -> {
                        setLoadingVisible(false)
                        SharedHelpers.hideView(ivPending)
                        SharedHelpers.showView(lavSuccess)
                        tvTitle.text = getString(TradeR.string.transaction_success)
                        tvReceivedAmountLabel.text = getString(TradeR.string.received_amount)

                    }

                    isFilled == false -> {
                        setLoadingVisible(false)
                        SharedHelpers.hideView(lavSuccess)
                        SharedHelpers.showView(ivPending)
                        tvTitle.text = getString(TradeR.string.order_will_be_processed_when_the_market_is_open)
                        tvReceivedAmountLabel.text = getString(TradeR.string.est_received_amount)

                    }
                    else -> {
                        setLoadingVisible(true)
                    }
                }
            }
        }
        // The waiting-list data is refreshed on every emission, before the result is handled. This
        // is the loadOrder path that onCreate's direct refresh does not cover.
        LiveDataExtensions.observeWithLambda(this@DemoOrderResultActivity, viewModel.result) { result ->
            context?.let {
                WaitingListStatus.loadVerdict(it)
                WaitingListStatus.loadStatus(it)
            }
            when (result) {
                is ApiResult.Success -> {
                    val data = result.data
                    val orderList = data?.orders
                    // Only the first order is used; missing data or an empty list cancels and
                    // closes the screen.
                    val order = orderList?.firstOrNull()

                    if (data != null && orderList != null && order != null) {
                        val logoUrl =
                            order.asset?.icon?.android
                        if (logoUrl != null) {
                            loadStockLogo(logoUrl)
                        }

                        // Writing the status triggers the observer above, which switches the title
                        // and icons; only the exact string "filled" counts as filled.
                        viewModel.marketOpenStatus.value = (order.status == "filled")

                        when (viewModel.orderType) {
                            is MarketOrderType.Buy -> {
                                // A filled buy shows the order's filledQty; otherwise it shows the
                                // amount from the launch data.
                                val shares = if (order.status == "filled") {
                                    "${order.filledQty} Shares"
                                } else {
                                    "${viewModel.quantity} Shares"
                                }
                                binding.tvEstTotal.text = shares
                            }

                            is MarketOrderType.Sell -> {
                                // A filled sell shows the order's purchaseAmount; otherwise it
                                // shows the launch amount, formatted to two decimals.
                                val filledAmount = if (order.status == "filled") {
                                    order.purchaseAmount
                                } else {
                                    viewModel.quantity
                                }

                                val dollarAmountSell = "$" + CurrencyFormatter.formatDecimal(2, filledAmount ?: "0.0")

                                binding.tvEstTotal.text = dollarAmountSell
                            }

                            else -> {

                            }
                        }
                    } else {
                        setResult(RESULT_CANCELED)
                        finish()
                    }

                }

                is ApiResult.Failure -> {
                    // Shows the failure message, or "Error" when there is none, then closes with
                    // the canceled result.
                    ToastHelper.showToast(
                        this@DemoOrderResultActivity,
                        result.message ?: "Error",
                        102
                    )
                    setResult(RESULT_CANCELED)
                    finish()
                }

                else -> Unit
            }
        }


    }



    private fun loadStockLogo(url: String) {
        // The loader is a shared singleton created on first use; later calls reuse it. If
        // pictureRequest is null, no image is loaded.
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, false)
        }
        PictureLoader.instance?.pictureRequest?.load(url)?.into(binding.ivStockLogo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding runs before the observers are attached. LiveData delivers the latest
        // marketOpenStatus once the activity is started, so a status set from launch data is still
        // shown.
        bindOrderFromIntent()
        observeViewModel()

        // The close button's clicks go through setSafeClickListener to an OrderResultCloseAction
        // built with this activity.
        binding.btnOpenOrder.setSafeClickListener(
            OrderResultCloseAction(
                this
            )
        )
        // Without an orderId, or with a status from the launch data, loadOrder is not called, so
        // the waiting-list data is refreshed directly.
        if (viewModel.orderId == null || viewModel.marketOpenStatus.value != null) {
            context?.let {
                WaitingListStatus.loadVerdict(it)
                WaitingListStatus.loadStatus(it)
            }
        }
    }



    /**
     * Registration lasts from the first onStart until destruction, so messages still arrive while
     * the activity is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // The check keeps a second registration from happening when onStart runs again after
        // onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * A payload holding a valid error model shows an error sheet that finishes the activity when
     * invoked, and nothing else happens. Any other payload is parsed as an order, and a null
     * mapping is ignored.
     */
    @Subscribe
    fun onMessage(event: TextHolder) {

        if (PwsJsonParser.hasValidModel(event.value)) {
            ErrorSheetHelper.showErrorBottomSheet(this@DemoOrderResultActivity, PwsJsonParser.parseFirstValid(event.value))
            {
                finish()
            }
            return
        }
        val order = OrderMapper.map(parseAssets(event.value))


        if (order != null) {
            val orderDetails = order.order
            // A missing order detail counts as not filled, so the pending state is shown.
            val isFilled = orderDetails?.status == "filled"
            viewModel.marketOpenStatus.value = isFilled
            // The id from the message replaces the one taken from the launch data.
            viewModel.orderId = orderDetails?.orderId


            // A missing qty is formatted as "0"; this figure is used only for a filled buy, as its
            // share count.
            val dollarAmount = CurrencyFormatter.formatWithOptionalDecimals(orderDetails?.qty ?: "0")

            when (viewModel.orderType) {
                is MarketOrderType.Buy -> {
                    val shares = if (isFilled) {
                        "$dollarAmount Shares"
                    } else {
                        "${viewModel.quantity} Shares"
                    }
                    binding.tvEstTotal.text = shares
                }

                is MarketOrderType.Sell -> {
                    // This mirrors the result handler: a filled sell shows purchaseAmount, and an
                    // unfilled one shows the launch amount, with null becoming "0.0" before
                    // formatting.
                    val filledAmount = if (isFilled) {
                        orderDetails?.purchaseAmount
                    } else {
                        viewModel.quantity
                    }

                    val dollarAmountSell = "$" + CurrencyFormatter.formatDecimal(2, filledAmount ?: "0.0")

                    binding.tvEstTotal.text = dollarAmountSell
                }

                else -> {

                }
            }


        }

    }


}
