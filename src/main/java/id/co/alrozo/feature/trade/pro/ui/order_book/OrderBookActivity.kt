/*
 * Shows the order book for one trading pair. It inflates and checks its layout into a binding,
 * reads the pair and related values from the launching intent, and subscribes that pair on the
 * market socket. On a fresh start it also asks the view model to load market data. Socket messages
 * arrive as ChannelPairHolder events through EventBus, and only those whose channel matches the
 * current pair are processed on the IO dispatcher into the view model. The view model's LiveData
 * feed handlers that receive this activity, and EventBus registration runs from onStart until
 * onDestroy.
 */
package id.co.alrozo.feature.trade.pro.ui.order_book

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHolder
import app.main2.BaseActivity2
import app.market.model.TradeResponse
import app.market4.MarketCache
import app.market5.CoinLookup
import app.trade.click.ActionClickListener
import app.trade4.TradeRepositoryImpl
import app.trade5.OrderBookAdapter
import app.util.ViewFinder
import app.eventbus.EventMessage
import databinding.OrderBookBinding
import id.co.alrozo.trade_pro.R
import kotlin.jvm.internal.FunctionAdapter
import launcher.CoroutineLauncher
import market.socket.MarketSocketManager
import messages.ChannelPairHolder
import orderbook.OrderBookInitCoroutine
import orderbook.OrderBookRefreshHandler
import orderbook.OrderBookSnapshotHandler
import orderbook.OrderBookStateHandler
import orderbook.OrderBookViewModel
import orderbook.OrderBookViewModelFactory
import orderbook.ProcessRealtimeDataCoroutine
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import trade.listeners.IndexedClickListener
import tradeorder.TradeOrderRepository
import java.util.Locale
import kotlinx.coroutines.Dispatchers

class OrderBookActivity : BaseActivity2<OrderBookBinding>() {

    /**
     * The factory builds a TradeRepositoryImpl around a TradeOrderRepository, both given this
     * activity; viewModels keeps the instance across configuration changes.
     */
    val viewModel: OrderBookViewModel by viewModels {
        OrderBookViewModelFactory(TradeRepositoryImpl(this, TradeOrderRepository(this)))
    }

    /**
     * On first access the adapter attaches itself to rvOrderbook and sets up the list, so that
     * first access must come after binding exists.
     */
    val adapter by lazy {
        OrderBookAdapter().also {
            binding.rvOrderbook.adapter = it

            binding.rvOrderbook.setHasFixedSize(true)
            binding.rvOrderbook.itemAnimator = null // disable default animation
            // Keeps up to 100 off-screen rows bound so that scrolling a deep book rebinds fewer
            // rows.
            binding.rvOrderbook.setItemViewCacheSize(100)
        }
    }

    override fun inflateBinding(): OrderBookBinding {
        val view = layoutInflater.inflate(R.layout.activity_order_book, null, false)
        // missingId is moved forward before each lookup, so when return@run leaves the block it
        // still names the view that failed; the binding is returned from inside the block only
        // when every lookup succeeds.
        var missingId = R.id.btnSecondaryQTY
        // Every required child view must be present; otherwise the first missing id is reported.
        run {
            // Some views are only checked for presence and are not passed into OrderBookBinding.
            if (ViewFinder.findChildViewById(R.id.btnSecondaryQTY, view) as LinearLayout? == null) return@run
            missingId = R.id.changQtyBtn
            if (ViewFinder.findChildViewById(R.id.changQtyBtn, view) as RelativeLayout? == null) return@run
            missingId = R.id.glBidAsk
            if (ViewFinder.findChildViewById(R.id.glBidAsk, view) as Guideline? == null) return@run
            missingId = R.id.glPriceAmount
            if (ViewFinder.findChildViewById(R.id.glPriceAmount, view) as Guideline? == null) return@run
            missingId = R.id.glToolbar
            if (ViewFinder.findChildViewById(R.id.glToolbar, view) as Guideline? == null) return@run
            missingId = R.id.icQty
            if (ViewFinder.findChildViewById(R.id.icQty, view) as ImageView? == null) return@run
            missingId = R.id.ivClose
            val ivClose = ViewFinder.findChildViewById(R.id.ivClose, view) as ImageView? ?: return@run
            missingId = R.id.rvOrderbook
            val rvOrderbook = ViewFinder.findChildViewById(R.id.rvOrderbook, view) as RecyclerView? ?: return@run
            missingId = R.id.tabAmount
            val tabAmount = ViewFinder.findChildViewById(R.id.tabAmount, view) as TextView? ?: return@run
            missingId = R.id.tabAmount2
            val tabAmount2 = ViewFinder.findChildViewById(R.id.tabAmount2, view) as TextView? ?: return@run
            missingId = R.id.tabLayout
            if (ViewFinder.findChildViewById(R.id.tabLayout, view) as ConstraintLayout? == null) return@run
            missingId = R.id.tabPrice
            val tabPrice = ViewFinder.findChildViewById(R.id.tabPrice, view) as TextView? ?: return@run
            missingId = R.id.tabPrice2
            val tabPrice2 = ViewFinder.findChildViewById(R.id.tabPrice2, view) as TextView? ?: return@run
            missingId = R.id.tvAsk
            if (ViewFinder.findChildViewById(R.id.tvAsk, view) as TextView? == null) return@run
            missingId = R.id.tvBid
            if (ViewFinder.findChildViewById(R.id.tvBid, view) as TextView? == null) return@run
            missingId = R.id.tvToolbarTitle
            if (ViewFinder.findChildViewById(R.id.tvToolbarTitle, view) as TextView? == null) return@run
            missingId = R.id.vwPriceAmount
            val vwPriceAmount: View = ViewFinder.findChildViewById(R.id.vwPriceAmount, view) ?: return@run
            return OrderBookBinding(
                view as RelativeLayout, ivClose,
                rvOrderbook, tabAmount, tabAmount2, tabPrice, tabPrice2,
                vwPriceAmount
            )
        }
        // getResourceName yields the full package:type/entry name, which the exception message
        // reports.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getScreenName(): String = SCREEN_NAME
    /**
     * Read by updateHeaderLabels; while it or its selectedCoin is null, the headers are left
     * unchanged.
     */
    var marketInfo: TradeResponse? = null
    /**
     * Price precision for the pair, set in onCreate from CoinLookup.
     */
    var x: Int = 0
    /**
     * Set in onCreate from the market's idrSubpricingEnable flag; it is false when no market
     * matches the pair.
     */
    var y: Boolean = false

    /** [x] and [y] under the names the order-book observers read them by. */
    val pricePrecision: Int get() = x
    val amountPrecision: Boolean get() = y

    companion object {
        private const val SCREEN_NAME = "order_book"
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Both price headers always show the base currency; the amount headers show the base currency
     * when secondary quantity is active and coinDesc otherwise. Locale.ROOT keeps the upper-casing
     * independent of the device language.
     */
    fun updateHeaderLabels() {
        marketInfo?.selectedCoin?.let { coin ->
            binding.tabPrice.text = resources.getString(
                R.string.price,
                coin.baseCurrency?.uppercase(Locale.ROOT)
            )
            binding.tabPrice2.text = resources.getString(
                R.string.price,
                coin.baseCurrency?.uppercase(Locale.ROOT)
            )

            if (viewModel.useCase.isSecondaryQtyActive()) {
                binding.tabAmount.text = resources.getString(
                    R.string.amount,
                    coin.baseCurrency?.uppercase(Locale.ROOT)
                )
                binding.tabAmount2.text = resources.getString(
                    R.string.amount,
                    coin.baseCurrency?.uppercase(Locale.ROOT)
                )
            } else {
                binding.tabAmount.text = resources.getString(
                    R.string.amount,
                    coin.coinDesc?.uppercase(Locale.ROOT)
                )
                binding.tabAmount2.text = resources.getString(
                    R.string.amount,
                    coin.coinDesc?.uppercase(Locale.ROOT)
                )
            }
            // The view model's quantity is set to coinDesc in both branches.
            viewModel.quantity = coin.coinDesc
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // The extras go into view model fields whose names differ from the extra keys; they are
        // stored as given and may be null.
        viewModel.symbol = (intent.getStringExtra("assetname"))
        viewModel.side =  (intent.getStringExtra("pair"))
        viewModel.price =  (intent.getStringExtra("basecurrency"))
        val coinsymbol =  (intent.getStringExtra("coinsymbol"))

        // Subscription happens only when the pair extra is present.
        viewModel.side?.let { currentPair ->
            val channel = MarketSocketManager.currentActivity

            // For example, "BTC_IDR" becomes "btcidr", which is the same form
            // onMessageEvent(ChannelPairHolder) builds its channel name from.
            val formattedPair = currentPair.replace("_","").lowercase(Locale.ROOT)
            MarketSocketManager.subscribeForActivity(this, formattedPair,
                "FLAG_CURRENT_ACTIVITY_TRADE"
            )
        }

        // Initial loading happens only on a fresh start; a screen restored from saved state keeps
        // the view model's data. Precision, listeners and observers are set up on every creation.
        if (savedInstanceState == null) {

            // A missing pair is passed as an empty string.
            viewModel.useCase.loadMarketData(viewModel.side.orEmpty(), true, false, false)

            ViewFinder.lifecycleScope(this).d(OrderBookInitCoroutine(this, null))
        }

        // Both values are recomputed on every creation, using an empty pair when side is null.
        x =  CoinLookup.getCoinPrecision((viewModel.side ?: ""))
        y = MarketCache.findMarketByPairId(viewModel.side ?: "")?.idrSubpricingEnable ?: false

        with(binding) {

            // Both listeners get this activity and the index 2.
            binding.vwPriceAmount.setOnClickListener(
                ActionClickListener(this@OrderBookActivity, 2)
            )
            binding.ivClose.setOnClickListener(
                IndexedClickListener(this@OrderBookActivity, 2)
            )

            // ObserverWrapper turns each handler function into a LiveData observer tied to this
            // activity's lifecycle.
            viewModel.orderBookData.observe(
                this@OrderBookActivity,
                ObserverWrapper(OrderBookSnapshotHandler(this@OrderBookActivity))
            )
            if(application!=null) {
                // Creates the shared AppHolder on first use so that result can be observed here.
                if (AppHolder.instance == null) {
                    AppHolder.instance = AppHolder(application)
                }
                // result is a star-typed LiveData; each emission is only a refresh signal (the handler takes no payload).
                val refreshHandler = OrderBookRefreshHandler(this@OrderBookActivity)
                AppHolder.instance!!.result.observe(this@OrderBookActivity) { refreshHandler(null) }
            }
            viewModel.orderBookState.observe(
                this@OrderBookActivity,
                ObserverWrapper(OrderBookStateHandler(this@OrderBookActivity))
            )
        }
    }

    /**
     * Paired with the guarded register in onStart; nothing unregisters in onStop, so events keep
     * arriving while the screen is stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event's content is ignored and null is accepted. The adapter totals are emptied, the
     * whole list is rebound and the headers are rebuilt; MAIN mode keeps these view updates on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage?) {
        adapter.updateTotals(mutableListOf())
        adapter.notifyDataSetChanged()
        updateHeaderLabels()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The check is needed because EventBus throws when the same subscriber is registered
        // twice, and onStart can run many times.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChannelPairHolder) {
        // With side "BTC_IDR" the expected channel is "market:order-book-btcidr"; a null side
        // gives "market:order-book-", and a null event channel never matches.
        val currentPair = viewModel.side?.replace("_", "")?.lowercase(Locale.ROOT) ?: ""
        val channelPair = event.channel ?: ""

        if (channelPair.equals("market:order-book-$currentPair", ignoreCase = true)) {
            val data = event.data
            // The data is processed off the main thread in the view model's scope, and results
            // reach the UI through the view model's LiveData.
            CoroutineLauncher.launch(app.util.SharedHelpers.viewModelScopeOf(viewModel),
                Dispatchers.IO, { ProcessRealtimeDataCoroutine(data, viewModel).run() }, 2
            )
        }
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * count as the same observer, in the way Kotlin's own SAM-converted lambdas compare.
     */
    class ObserverWrapper<T>(private val function: (T?) -> Unit) : Observer<T?>,
        FunctionAdapter {
        /**
         * Passes every value to the function, null included.
         */
        override fun onChanged(value: T?) = function.invoke(value)

        override fun equals(other: Any?): Boolean {
            if (other is Observer<*> && other is FunctionAdapter)
                // Any Observer that is also a FunctionAdapter is compared by its function
                // delegate; other objects are never equal.
                return function == other.getFunctionDelegate()

            return false
        }

        override fun hashCode() = function.hashCode()

        override fun getFunctionDelegate(): Function<*> = function
    }

}
