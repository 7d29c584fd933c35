/*
 * Shows the outcome of a placed stock order: it reads a JSON navigation payload from the intent
 * extras, fills the stock name, logo and estimated total, and seeds the view model. LiveData
 * observers on marketOpenStatus and result, plus click actions, drive the rest of the screen.
 * Later order updates arrive as TextHolder messages on the default EventBus, which is registered
 * in onStart and unregistered in onDestroy. Each message either opens an error sheet that finishes
 * the screen, or is mapped to an order whose status and amounts rewrite tvEstTotal according to
 * the stored buy or sell type.
 */
package id.co.alrozo.usstock.trade.ui.result

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.main2.BaseActivity2 as BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import app.ui.common.CurrencyFormatter
import app.ui.common.ErrorSheetHelper
import app.ui.common.LiveDataExtensions
import databinding.ActivityOrderResultBinding
import errors.ErrorResponseParser
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.trade.data.mapper.parseAssets
import id.co.alrozo.usstock.trade.ui.market.MarketOrderType
import app.glide2.PictureLoader
import app.ui.trade.OrderClickListener
import mapper.OrderMapper
import messages.TextHolder
import org.greenrobot.eventbus.EventBus as MessageBus
import org.greenrobot.eventbus.Subscribe as Subscriber
import app.navigation.OrderResultContract
import trade.order.result.OrderDetailNavigationAction
import trade.order.result.OrderFetchResultAction
import trade.order.result.OrderResultCloseAction
import trade.order.result.OrderResultViewModel
import trade.order.result.OrderResultViewModelFactory
import trade.order.result.OrderStatusAction
import service.SearchStockRepository
import util.ViewBindingUtils
import util.setSafeClickListener
import app.waitinglist.WaitingListStatus

class OrderResultActivity : BaseActivity<ActivityOrderResultBinding>() {

    /**
     * The view model is created lazily on first access, and the factory wraps a
     * SearchStockRepository built from this activity.
     */
    val viewModel: OrderResultViewModel by viewModels<OrderResultViewModel> {
        OrderResultViewModelFactory(
            SearchStockRepository(
                this
            )
        )
    }

    /**
     * Builds the binding by hand from the inflated layout, so every listed child must exist in
     * activity_order_result.
     */
    override fun inflateBinding(): ActivityOrderResultBinding {
        val view = layoutInflater.inflate(R.layout.activity_order_result, null, false)

        // The return type is Nothing, which lets each lookup below use it after the elvis
        // operator; a missing view fails fast with its resource name in the message.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }

        val btnOpenMarket = ViewBindingUtils.findChildViewById<Button>(R.id.btnOpenMarket, view)
            ?: missingView(R.id.btnOpenMarket)
        val btnOpenOrder = ViewBindingUtils.findChildViewById<Button>(R.id.btnOpenOrder, view)
            ?: missingView(R.id.btnOpenOrder)
        val btnSeeDetail = ViewBindingUtils.findChildViewById<RelativeLayout>(R.id.btnSeeDetail, view)
            ?: missingView(R.id.btnSeeDetail)
        val ivPending = ViewBindingUtils.findChildViewById<ImageView>(R.id.ivPending, view)
            ?: missingView(R.id.ivPending)
        val ivStockLogo = ViewBindingUtils.findChildViewById<ImageView>(R.id.ivStockLogo, view)
            ?: missingView(R.id.ivStockLogo)
        val lavSuccess = ViewBindingUtils.findChildViewById<LottieAnimationView>(R.id.lavSuccess, view)
            ?: missingView(R.id.lavSuccess)
        val llButton = ViewBindingUtils.findChildViewById<LinearLayout>(R.id.llButton, view)
            ?: missingView(R.id.llButton)
        val svRoot = ViewBindingUtils.findChildViewById<ScrollView>(R.id.svRoot, view)
            ?: missingView(R.id.svRoot)
        val tvEstTotal = ViewBindingUtils.findChildViewById<TextView>(R.id.tvEstTotal, view)
            ?: missingView(R.id.tvEstTotal)
        val tvReceivedAmountLabel = ViewBindingUtils.findChildViewById<TextView>(R.id.tvReceivedAmountLabel, view)
            ?: missingView(R.id.tvReceivedAmountLabel)
        val tvStockName = ViewBindingUtils.findChildViewById<TextView>(R.id.tvStockName, view)
            ?: missingView(R.id.tvStockName)
        val tvTitle = ViewBindingUtils.findChildViewById<TextView>(R.id.tvTitle, view)
            ?: missingView(R.id.tvTitle)

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        return ActivityOrderResultBinding(
            view as ConstraintLayout,
            btnOpenMarket,
            btnOpenOrder,
            btnSeeDetail,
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

    override fun finishActivity() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The shared PictureLoader is created on first use and then reused across calls; binding must
     * already exist, or the non-null assertion throws.
     */
    fun loadImage(picture: String) {
        // Lazily create the shared loader
        if (PictureLoader.instance == null) {
            PictureLoader.instance = PictureLoader(context, false)
        }
        PictureLoader.instance
            ?.pictureRequest
            ?.load(picture)
            ?.into(binding!!.ivStockLogo)
    }

    fun initTracking() {
        // Runs only when a context is available; called from onCreate when no orderId was set.
        context?.apply {
            WaitingListStatus.loadVerdict(this)
            WaitingListStatus.loadStatus(this)
        }
    }

    fun setViewsHidden(hidden: Boolean) {
        // GONE also removes the scroll area and the button row from layout measurement, not just
        // from view.
        val visibility = if (hidden) View.GONE else View.VISIBLE
        with(binding!!) {
            svRoot.visibility = visibility
            llButton.visibility = visibility
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing KEY_NAVIGATION gives a null string, Gson returns null for it, and the whole
        // block is skipped.
        intent.extras?.let { extras ->
            extras.getString("KEY_NAVIGATION").let { serializedData ->
                Gson()
                    .fromJson(serializedData, OrderResultContract::class.java)?.let { intent ->
                        viewModel.symbol = intent.symbol

                        // postValue is applied later on the main thread, so the check on the value
                        // a few lines below still sees the value held before this post.
                        viewModel.marketOpenStatus.postValue(intent.isDemo)
                        viewModel.orderId = intent.price
                        intent.side?.let { loadImage(it) }

                        // Only the exact string "buy" selects Buy; any other value, including
                        // null, selects Sell.
                        viewModel.orderType =
                            if (intent.orderType == "buy") MarketOrderType.Buy("buy") else MarketOrderType.Sell(
                                "sell"
                            )

                        // The fallback "0" is never used here, because orderId has just been
                        // checked as non-null.
                        if (viewModel.marketOpenStatus.value == null && viewModel.orderId != null) {
                            viewModel.loadOrder(viewModel.orderId ?: "0")
                        }

                        val stockName = intent.quantity
                        viewModel.quantity = intent.orderId
                        binding!!.tvStockName.text = stockName
                        // For buy, the text is the raw value plus " Shares" (for example "5" gives
                        // "5 Shares"); otherwise it is "$" followed by the formatted value, with
                        // "0.0" used when the value is null.
                        binding!!.tvEstTotal.text =
                            "${if (intent.orderType == "buy") "${intent.orderId} Shares" else "$${CurrencyFormatter.formatDecimal(2, intent.orderId ?: "0.0")}"}"
                    }
            }
        }

        // These observers are tied to this activity's lifecycle, so they receive values only while
        // it is active.
        LiveDataExtensions.observe(this, viewModel.marketOpenStatus, OrderStatusAction(this))
        LiveDataExtensions.observe(this, viewModel.result, OrderFetchResultAction(this))

        with(binding!!) {
            setSafeClickListener(btnOpenOrder, OrderResultCloseAction(this@OrderResultActivity))
            setSafeClickListener(btnSeeDetail, OrderDetailNavigationAction(this@OrderResultActivity))
            // Unlike the other two buttons, this one uses a plain click listener rather than
            // setSafeClickListener.
            btnOpenMarket.setOnClickListener(
                OrderClickListener(
                    this@OrderResultActivity,
                    2
                )
            )
        }

        if (viewModel.orderId == null) {
            initTracking()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering here pairs with the registration in onStart; no further TextHolder events
        // reach this instance after destruction.
        MessageBus.getDefault().unregister(this)
    }

    @Subscriber
    fun onMessage(event: TextHolder) {
        // Error payloads take priority: the sheet's callback closes the screen, and no order
        // mapping happens.
        if (ErrorResponseParser.hasValidModel(event.value)) {
            ErrorSheetHelper.showErrorBottomSheet(
                this,
                ErrorResponseParser.parseFirstValid(event.value),
                {
                    finish()
                }
            )
        } else {
            val mappedOrder = OrderMapper.map(event.value.parseAssets())
            mappedOrder?.let { response ->
                val order = response.order
                // Only the status string "filled" posts true; any other status, or a null order,
                // posts false.
                viewModel.marketOpenStatus.postValue(order?.status == "filled")
                viewModel.orderId = order?.id
                // A null filledQuantity is formatted as "0".
                val share = CurrencyFormatter.formatWithOptionalDecimals(order?.filledQuantity ?: "0")

                // When orderType is null, the else branch runs and leaves the total unchanged.
                when (viewModel.orderType) {
                    is MarketOrderType.Buy -> {
                        val shares =
                            if (order?.status == "filled") share else viewModel.quantity
                        binding!!.tvEstTotal.text = "${shares} Shares"
                    }

                    is MarketOrderType.Sell -> {
                        // A filled sell shows the average price; an unfilled sell falls back to
                        // the quantity stored from the intent.
                        val dollar = if (order?.status == "filled") order?.averagePrice else viewModel.quantity
                        binding!!.tvEstTotal.text =
                            "$${CurrencyFormatter.formatDecimal(2, dollar ?: "0.0")}"
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if an object is registered twice, and onStart runs on every return to
        // the foreground, so registration happens only when not already registered.
        if (!MessageBus.getDefault().isRegistered(this)) MessageBus.getDefault().register(this)
    }

    companion object {
        const val DEFAULT_CODE = 0
        const val classInit = 0
    }
}
