/*
 * Shows one US stock's detail screen. It reads the stock code from the launching intent's
 * navigation JSON, subscribes to the market socket under this screen's flag, sets up a line/candle
 * chart, and asks the view model to select and load that stock. Rendering is delegated to observer
 * objects that receive this activity and read or write its public fields, so those fields are
 * state shared between the activity and its observers. Live socket frames arrive through EventBus:
 * candles go straight to the chart view and other realtime data to the view model, both only while
 * the socket's current activity is this screen's flag. The activity also holds the price,
 * percentage-colour and buy/sell visibility helpers that the observers call.
 */
package id.co.alrozo.usstock.market.market_detail.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import chart.model.CandleData
import chart.model.ChartData
import chart.model.DefaultChartNumberFormatter
import chartsettings.ChartSettingsProvider
import com.google.gson.Gson
import app.core.AppHolder
import app.dialog.ActionDialog
import eventbus.NavigationEvent
import app.ui.common.CurrencyFormatter as PriceFormatter
import id.co.alrozo.lib.lib_chart.chart.ChartView
import id.co.alrozo.market_detail.R
import id.co.alrozo.market_detail.databinding.ActivityMarketDetailStockBinding
import java.text.SimpleDateFormat
import java.util.TimeZone
import app.marketdetail.observers.ExpandPanelAction as BuyClickAction
import app.marketdetail.observers.ChartDataHandler
import app.marketdetail.observers.ChartIntervalListener
import app.marketdetail.observers.CloseClickListener
import app.marketdetail.observers.MarketDetailClickListener
import app.marketdetail.observers.MarketDetailStockViewModel
import app.marketdetail.observers.MarketDetailStockViewModelFactory
import app.marketdetail.observers.RefreshListener
import app.marketdetail.observers.ScrollVisibilityListener
import app.marketdetail.observers.StatisticsClickListener as SeeMoreClickListener
import app.marketdetail.observers.ChartDataHandler as SelectedRowsHandler
import app.marketdetail.observers.RealtimeSummaryHandler
import app.marketdetail.observers.CollapsePanelAction as SellClickAction
import app.marketdetail.observers.StateEventHandler
import app.marketdetail.observers.StockDetailRenderer
import app.marketdetail.observers.SymbolHandler
import app.marketdetail.observers.MarketDetailDialogPresenter as WaitingListCallback
import marketdetail.WaitingListResultHandler
import marketdetail.WaitingListStatusHandler
import app.marketdetail.observers.MarketDetailClickAction as WebLinkClickAction
import messages.ChannelSlot
import messages.DataWrapper
import app.navigation.AppEntryContract
import app.navigation.MarketDetailStockContract
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import database2.SharedPrefsCache
import app.data.remote.RemoteRepository
import app.navigation2.NavigationHelper
import preferences.UserPreferences
import market.socket.MarketSocketManager
import trade.PendingTrade
import util.formatPercentage
import util.resolveThemeColor
import util.setSafeClickListener
import app.search.SearchNavigator
import app.waitinglist.WaitingListStatus

class MarketDetailStockActivity : BaseActivity2<ViewBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * Tag passed to MarketSocketManager.subscribeForActivity in onCreate; both onMessageEvent
         * handlers act only while MarketSocketManager.currentActivity equals it, so frames meant
         * for another screen are ignored.
         */
        const val FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET_DETAIL =
            "FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET_DETAIL"

        /**
         * With isFromTrade set, hands the stock code and side ("buy" for true, "sell" for false)
         * to PendingTrade, posts NavigationEvent(1) and closes with RESULT_OK; otherwise it only
         * starts a waiting-list status fetch, whose result goes to the dialog presenter built on
         * this activity.
         */
        @JvmStatic
        fun navigateToTrade(activity: MarketDetailStockActivity, isBuy: Boolean) {
            if (activity.isFromTrade) {
                // Opened from the trade screen: return the chosen stock and side to it
                PendingTrade.symbol = activity.stockCode
                PendingTrade.side = if (isBuy) "buy" else "sell"
                EventBus.getDefault().post(NavigationEvent(1))
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            } else {
                WaitingListStatus.fetch(WaitingListCallback(activity))
            }
        }

        /** [navigateToTrade] under the name the buy / sell buttons' actions call it. */
        @JvmStatic
        fun returnToCaller(activity: MarketDetailStockActivity, isExpandPanel: Boolean) =
            navigateToTrade(activity, isExpandPanel)
    }

    /**
     * Created lazily on first access through a factory around a RemoteRepository built on this
     * activity; as an androidx ViewModel it outlives configuration changes.
     */
    val stockDetailViewModel: MarketDetailStockViewModel by viewModels {
        MarketDetailStockViewModelFactory(RemoteRepository(this))
    }

    var isFavorite = false
    var chartView: ChartView? = null
    var adDecimalPoint: Boolean = false
    var actionDialog: ActionDialog? = null
    var stockName: String? = null
    /** The opened stock's code, held in [stockSymbol], the name the screen's observers read it by. */
    var stockCode: String? by this::stockSymbol
    var stockTicker: String? = null
    var openPrice: String? = null
    var previousPrice: String? = null
    var changePercentString: String? = null
    var currencyUsdCode: String? = null
    /**
     * Seed candles for the chart; onCreate passes a copy of this list, or null, into the initial
     * ChartData.
     */
    var chartMarkers: ArrayList<CandleData>? = null
    /**
     * Chooses the branch in navigateToTrade: true returns the pick to the trade screen, false goes
     * through the waiting-list fetch.
     */
    var isFromTrade = false
    var adStatus: String? = null
    var name: String? = null
    var country: String? = null
    var currency: String? = null
    var baseCurrency: String? = null
    var industry: String? = null
    var code: String? = null
    var description: String? = null
    var avgBuyPrice: String? = null
    var qty: String? = null
    var isWaitingList = false

    /*
     * The stock's details as the screen's observers (app.marketdetail.observers) store and read
     * them: the renderer fills them from the loaded stock, the statistics sheet and the price
     * animation read them back. Under the renderer's names, companyName holds the price, sector the
     * website, stockName the change, exchangeName the about text, lastSelectedStock the name, and
     * licenseNumber, marketCap, earningsPerShare, oneYearHigh, oneYearLow and estimatedReturn the
     * market cap, EPS, 52-week high, 52-week low, PER and ROE.
     */
    @JvmField var stockSymbol: String? = null
    @JvmField var companyName: String? = null
    @JvmField var sector: String? = null
    @JvmField var exchangeName: String? = null
    @JvmField var lastSelectedStock: String? = null
    @JvmField var licenseNumber: String? = null
    @JvmField var marketCap: String? = null
    @JvmField var earningsPerShare: String? = null
    @JvmField var oneYearHigh: String? = null
    @JvmField var oneYearLow: String? = null
    @JvmField var estimatedReturn: String? = null
    @JvmField var websiteUrl: String? = null
    /** The shares owned, which decide whether selling is offered ([toggleChangeVisibility]). */
    @JvmField var stockDescription: String? = null
    @JvmField var averagePrice: String? = null
    @JvmField var isKycRequired = false
    @JvmField var isResultRequired = false
    @JvmField var isLoading = false
    /** Set while one of the waiting-list sheets is shown, so no second sheet stacks on it. */
    @JvmField var isChartReady = false
    @JvmField var chartDataList: List<CandleData>? = null

    /**
     * Initial chart period; selectedChartPeriod reads and writes this same field, so a period
     * picked later replaces it.
     */
    var DEFAULT_CHART = "1d"

    /**
     * Chart types handed to ChartView.setup in onCreate.
     */
    val chartIntervals = arrayListOf("LINE", "CANDLE")

    /**
     * One formatter instance: the chart receives it in setup and observers read it through
     * chartFormat, so both format numbers alike.
     */
    val formatter = DefaultChartNumberFormatter(2, true, ',', '.', "\$")

    /** The chart's number format, as the chart observers read it. */
    val chartFormat: DefaultChartNumberFormatter get() = formatter

    /** The chart period the user picked (the initial chart period until then). */
    var selectedChartPeriod: String
        get() = DEFAULT_CHART
        set(value) {
            DEFAULT_CHART = value
        }

    /** The stock detail view model, as the observers read it. */
    val viewModel: MarketDetailStockViewModel get() = stockDetailViewModel

    /** The sheet currently shown (waiting list, rejected, in process), as the observers keep it. */
    var stockDetailHolder: ActionDialog?
        get() = actionDialog
        set(value) {
            actionDialog = value
        }

    /**
     * The code below casts binding to ActivityMarketDetailStockBinding, which holds only because
     * this is the binding inflated here.
     */
    override fun inflateBinding(): ViewBinding {
        return ActivityMarketDetailStockBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is a JSON string; a missing extra makes Gson return null, leaving stockCode
        // unset so the socket subscription and the loading at the end are skipped. A contract with
        // no value sets an empty code, which still passes those null checks.
        val navigation = intent.extras?.getString("KEY_NAVIGATION")
        val json = Gson().fromJson(navigation, MarketDetailStockContract::class.java) as MarketDetailStockContract?
        json?.let {
            stockCode = it.value ?: ""
        }

        stockCode?.let {
            MarketSocketManager.subscribeForActivity(this, it, FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET_DETAIL)
        }

        // Any exception while reading the cached settings counts as no settings.
        val additionalData = try {
            SharedPrefsCache.getObject(this, UserPreferences::class.java, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data") as UserPreferences?
        } catch (e: Exception) {
            null
        }
        // Missing settings give false; settings whose useLocalTimeZone is null or false give true.
        val isUSTimeZone = additionalData != null && additionalData.useLocalTimeZone != true

        // binding must be set by this point; the !! throws otherwise.
        val chart = (binding!! as ActivityMarketDetailStockBinding).cvChart

        arrayListOf("LINE", "CANDLE", "DEPTH")
        // ChartData gets a copy of chartMarkers, so later changes to that list do not reach the
        // chart, and starts on the DEFAULT_CHART period.
        chart.setup(
            chartIntervals,
            supportFragmentManager,
            ChartData(chartMarkers?.let { ArrayList(it) }, selectedTimeFrame = DEFAULT_CHART),
            formatter,
            ChartSettingsProvider(),
            "in",
            // ChartView.setup takes this position as an Int flag, 1 meaning set.
            if (isUSTimeZone) 1 else 0,
            "indodax_chart_db",
            false,
            "dd/MM/yyyy HH:mm",
            ChartIntervalListener(this)
        )
        // Kept so socket candles can be pushed to it in onMessageEvent; while it is null those
        // frames are ignored.
        chartView = chart

        // Each LiveData here is observed with this activity as lifecycle owner, so delivery stops
        // once it is destroyed; every handler gets the activity and works through its public
        // fields and helpers.
        stockDetailViewModel.selectedRows.observe(this, Observer(SelectedRowsHandler(this)))
        SearchNavigator.marketStocks.observe(this, Observer(SymbolHandler(this)))
        WaitingListStatus.status.observe(this, Observer(WaitingListStatusHandler(this)))
        stockDetailViewModel.chartIntervals.observe(this, Observer(StockDetailRenderer(this)))
        stockDetailViewModel.displayRows.observe(this, Observer(RealtimeSummaryHandler(this)))
        stockDetailViewModel.stockDetailsLiveData.observe(this, Observer(StateEventHandler(this)))

        // Creates the shared AppHolder on first use so its result LiveData can be observed; later
        // calls reuse that instance.
        if (AppHolder.instance == null) {
            AppHolder.instance = AppHolder(application)
        }
        val appHolder = AppHolder.instance!!
        appHolder.result.observe(this, Observer(WaitingListResultHandler(this)))

        (binding!! as ActivityMarketDetailStockBinding).let { activityBinding ->
            activityBinding.appBarMarketDetail.setNavBackListener(CloseClickListener(this))
            // MarketDetailClickListener is built with 0 here and with 1 for the
            // transaction-history icon, so one class serves both clicks.
            activityBinding.kycBoxDetail.setOnClickKycBox(MarketDetailClickListener(this, 0))
            activityBinding.nsvMarketDetailStock.viewTreeObserver.addOnScrollChangedListener(ScrollVisibilityListener(activityBinding))
            activityBinding.swipeRefreshStockDetail.setOnRefreshListener(RefreshListener(this))
            activityBinding.clWebLink.setSafeClickListener(WebLinkClickAction(this))
            activityBinding.btnBuyStock.setSafeClickListener(BuyClickAction(this))
            activityBinding.btnSellStock.setSafeClickListener(SellClickAction(this))
            activityBinding.ivTransactionHistory.setOnClickListener(MarketDetailClickListener(this, 1))
            activityBinding.btnSeeMore.setOnClickListener(SeeMoreClickListener(this))
        }

        // Both calls use the same code and run only when a code was read from the intent;
        // selection runs before the load.
        stockCode?.let { stockDetailViewModel.selectStockByCode(it) }
        stockCode?.let { stockDetailViewModel.loadStock(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the symbol shared through SearchNavigator so another screen does not pick up this
        // one's selection.
        SearchNavigator.setSelectedSymbol(null)
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Turns one candle frame into a single-candle chart update on the main thread. Keys t, h, l,
     * o, c and v become time, high, low, open, close and volume; Gson parses JSON numbers in a Map
     * as Double, so a volume of 100 arrives as "100.0", and an absent key becomes the text "null".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChannelSlot) {
        if (MarketSocketManager.currentActivity == FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET_DETAIL && !event.data.isBlank()) {
            if (chartView != null) {
                // If parsing throws, the frame is dropped and nothing is passed to the chart.
                var data = CandleData("", "", "", "", "", "")
                try {
                    val jsonMap = Gson().fromJson(event.data, Map::class.java) as Map<*, *>

                    // Time is read as UTC with a literal Z; text in another shape throws
                    // ParseException, which the catch below turns into a dropped frame.
                    val dateFormatGMT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    dateFormatGMT.timeZone = TimeZone.getTimeZone("GMT")
                    val millis = dateFormatGMT.parse(jsonMap["t"].toString())?.time ?: 0L
                    // Epoch seconds as text: 1700000000123 ms becomes "1700000000", the fraction
                    // of a second is truncated.
                    val time = (millis / 1000).toString()

                    val high = jsonMap["h"].toString()
                    val low = jsonMap["l"].toString()
                    val open = jsonMap["o"].toString()
                    val close = jsonMap["c"].toString()
                    val volume = jsonMap["v"].toString()
                    data = CandleData(time, high, low, open, close, volume)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                // updateAllCharts is given a one-element list holding only the new candle.
                chartView!!.updateAllCharts(ChartData(arrayListOf(data)))
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids EventBus's exception on a second register call when onStart runs again
        // after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Hands any non-blank realtime payload to the view model unparsed, under the same screen-flag
     * gate as the candle handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DataWrapper) {
        if (MarketSocketManager.currentActivity == FLAG_CURRENT_ACTIVITY_US_STOCK_MARKET_DETAIL && !event.data.isBlank()) {
            stockDetailViewModel.processRealtimeData(event.data)
        }
    }

    /**
     * Buy is always shown; sell only when the owned shares parse to a number above zero. Null,
     * empty or unparseable text counts as 0: "2.5" shows both buttons, while "0", "abc" or "1,5"
     * (the comma does not parse) hide sell.
     */
    fun updateTradeButtons(ownedShares: String?) {
        val activityBinding = binding!! as ActivityMarketDetailStockBinding
        val value = ownedShares?.toDoubleOrNull() ?: 0.0

        // Selling is only offered when shares are owned
        if (value <= 0.0) {
            activityBinding.btnBuyStock.visibility = View.VISIBLE
            activityBinding.btnSellStock.visibility = View.GONE
        } else {
            activityBinding.btnBuyStock.visibility = View.VISIBLE
            activityBinding.btnSellStock.visibility = View.VISIBLE
        }
    }

    /**
     * Null or empty gives "-". Otherwise every dash is stripped and the magnitude is formatted
     * with the given decimals into the minus or plain price string: "-12.5" is formatted as 12.5
     * into format_price_stock_minus. A dash anywhere in the text, not just in front, selects the
     * minus form.
     */
    fun formatPrice(digits: Int, value: String?): String {
        if (value.isNullOrEmpty()) {
            return "-"
        }
        return if (value.contains("-")) {
            val eps = value.replace("-", "")
            resources.getString(
                R.string.format_price_stock_minus,
                PriceFormatter.formatDecimal(digits, eps)
            )
        } else {
            resources.getString(
                R.string.format_price_stock,
                PriceFormatter.formatDecimal(digits, value)
            )
        }
    }

    /** The KYC box and the waiting-list sheet lead to the US stock activation. */
    fun openPortfolioScreen() = openUsStockActivation()

    /** [updateTradeButtons] under the name the detail renderer calls it. */
    fun toggleChangeVisibility(ownedShares: String?) = updateTradeButtons(ownedShares)

    /** [formatPrice] under the names the statistics rows call it. */
    fun formatValue(digits: Int, value: String?): String = formatPrice(digits, value)

    fun formatEps(digits: Int, value: String?): String = formatPrice(digits, value)

    /** [setPriceText] under the name the price animation calls it. */
    fun setFormattedPrices(value: String?, vararg views: TextView) = setPriceText(value, *views)

    /** [setPercentageChange] under the name the realtime and detail renderers call it. */
    fun setChangeColor(view: TextView, value: String?) = setPercentageChange(view, value)

    /**
     * Builds an AppEntryContract with 3 and opens the class it returns for true, passing the
     * contract's JSON; nothing happens when context is null.
     */
    fun openUsStockActivation() {
        val activationActivity = AppEntryContract(3)
        context?.let {
            NavigationHelper.navigateWithModel(it, activationActivity.getDestinationClass(true), activationActivity.toJSON(), null)
        }
    }

    /**
     * Writes the same text to every view: "-" for null or empty, otherwise the value formatted
     * with 3 decimals into format_price_stock, whatever its sign.
     */
    fun setPriceText(value: String?, vararg views: TextView) {
        if (value.isNullOrEmpty()) {
            views.forEach { txtView ->
                txtView.text = "-"
            }
        } else {
            views.forEach { txtView ->
                txtView.text = resources.getString(
                    R.string.format_price_stock,
                    PriceFormatter.formatDecimal(3, value)
                )
            }
        }
    }

    /**
     * Accepts a comma decimal and a trailing percent sign: "1,25%" parses to 1.25, turns green and
     * is shown as formatPercentage("1.25"). Negative values turn red; zero, including -0.0, which
     * is not below 0.0, takes the theme gray. Text that does not parse, such as the "-" used for
     * null or empty, is shown as is in gray. Colours are set only when context is non-null; the
     * text is always set.
     */
    fun setPercentageChange(view: TextView, value: String?) {
        val result = if (value.isNullOrEmpty()) "-" else value
        val numericValue = result.replace(",", ".").removeSuffix("%").toDoubleOrNull()
        if (numericValue != null) {
            if (numericValue > 0.0) {//Green
                context?.let { view.setTextColor(ContextCompat.getColor(it, id.co.alrozo.R.color.ds_green)) }
            } else if (numericValue < 0.0) {//Red
                context?.let { view.setTextColor(ContextCompat.getColor(it, id.co.alrozo.R.color.ds_red)) }
            } else {
                context?.let { view.setTextColor(resolveThemeColor(id.co.alrozo.R.attr.design_system_dark_graylish_blue, it)) }
            }
            view.text = formatPercentage(numericValue.toString())
        } else {
            context?.let { view.setTextColor(resolveThemeColor(id.co.alrozo.R.attr.design_system_dark_graylish_blue, it)) }
            view.text = result
        }
    }
}
