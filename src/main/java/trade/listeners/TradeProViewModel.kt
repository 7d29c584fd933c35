package trade.listeners

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.model.ResponseModel2
import app.api4.ApiResponse
import app.api4.ApiResult
import app.fund.FundUseCase
import app.livedata.pair.PairLiveData
import app.market.model.BuySellResponse
import app.market.model.DataOpenOrderModel
import app.market.model.TradeResponse
import app.market4.MarketCache
import app.trade4.TradeRepository
import defaults.StateDefaults
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds trade form inputs and pair state; each repository LiveData is fetched once, at
 * construction.
 */
class TradeProViewModel(
    val usecase: TradeRepository,
) : ViewModel() {
    private val pairState = MutableStateFlow(StateDefaults.INITIAL).asStateFlow()

    val pairDetailLiveData = usecase.tickerData

    private val pairDetailTransformed = PairLiveData<ApiResult<TradeResponse>, Any?>(
        pairDetailLiveData as LiveData<Any?>,
        MarketCache.marketData as MutableLiveData<Any?>,
    )

    val tickerLiveData = usecase.orderBook

    val orderbookLiveData = usecase.tradeHistory

    private var realtimeEnabled = false

    /** Whether realtime updates are on, as the last loadPairData set them. */
    fun getRealtimeEnabled(): Boolean = realtimeEnabled

    private val defaultChartInterval = FundUseCase.amp

    var latestTrade: String? = null

    var lastSymbol: String? = null

    var tradeDetail: TradeResponse? = null

    var buyOrders = arrayListOf<DataOpenOrderModel>()

    var sellOrders = arrayListOf<DataOpenOrderModel>()

    var pairSymbol: String? = ""

    /** [pairSymbol] (the pair's base currency, e.g. "idr") under the name the show-more sheet reads it by. */
    val mBaseCurrency: String? get() = pairSymbol

    /*
     * The pair's parts under the names the order-book side reads them by (its "coin_base" key and
     * the order-book screen's extras): the coin ([baseAsset]), the base currency ([pairSymbol]),
     * the pair id ([lastSymbol]) and the coin's symbol ([totalInput]).
     */
    val assetName: String? get() = baseAsset
    val symbol: String? get() = pairSymbol
    val baseCurrency: String? get() = pairSymbol
    val pair: String? get() = lastSymbol
    val coinSymbol: String? get() = totalInput

    /** The coin's symbol ([totalInput]) as the order-book sort sheet shows it; empty until a pair is loaded. */
    val assetSymbol: String get() = totalInput.orEmpty()

    /**
     * Defaults to "btc", so DepthUpdateJob parses order books before any pair is chosen.
     */
    var baseAsset: String? = "btc"

    var quoteAsset: String = "btc"

    var priceInput: String? = ""

    var amountInput: String? = ""

    var stopPriceInput: String? = ""

    var totalInput: String? = ""

    val openOrdersLiveData = usecase.buyResult

    val orderHistoryLiveData = usecase.sellResult

    val tradeResultLiveData = usecase.stopResult

    val cancelResultLiveData = usecase.cancelResult

    /**
     * Exposes the repository so jobs such as DepthUpdateJob call its parsers directly.
     */
    @JvmName("getUsecaseOf")
    fun getUsecase(): TradeRepository = usecase

    fun getOpenOrdersLiveData(): LiveData<ApiResult<ApiResponse<BuySellResponse>>> = openOrdersLiveData

    fun getOrderHistoryLiveData(): LiveData<ApiResult<ApiResponse<BuySellResponse>>> = orderHistoryLiveData

    fun getTradeResultLiveData(): LiveData<ApiResult<ResponseModel2<Any>>> = tradeResultLiveData

    fun getCancelResultLiveData(): LiveData<ApiResult<ResponseModel2<Any>>> = cancelResultLiveData

    fun loadPairData(
        pair: String?,
        loadOrderBook: Boolean,
        refresh: Boolean,
        reloadAll: Boolean = false,
    ) {
        // Set on every load, so a load with refresh false turns realtime off.
        realtimeEnabled = refresh
        // The pair is reported only when non-null, but market data loads even for a null pair.
        // The pair loaded last is the screen's current pair (reloads and orders use it).
        if (pair != null) lastSymbol = pair
        pair?.let { usecase.onPairSelected(it) }
        usecase.loadMarketData(pair.orEmpty(), loadOrderBook, refresh, reloadAll)
    }

    fun placeBuyOrder(
        pair: String,
        buyAmount: String,
        buyPrice: String,
        buyStopPrice: String,
        method: String,
    ) {
        usecase.placeBuyOrder(pair, buyAmount, buyPrice, buyStopPrice, method)
    }

    fun placeSellOrder(
        pair: String,
        sellAmount: String,
        buyPrice: String,
        buyStopPrice: String,
        method: String,
    ) {
        usecase.placeSellOrder(pair, sellAmount, buyPrice, buyStopPrice, method)
    }

    /*
     * The state under the names the pro order form (TradeNewComponent) reads it by: the repository
     * whose order calls it places, the pair loaded last, the pair's data and its coin ("Buy BTC").
     */
    val repository: TradeRepository get() = usecase
    val activePair: String? get() = lastSymbol
    val pairData: model.PairData? get() = tradeDetail
    val coinCode: String get() = baseAsset.orEmpty()

    /** The order results by side: limit and market orders, then stop-limit orders (buy, sell). */
    val buyResult get() = usecase.buyResult
    val sellResult get() = usecase.sellResult
    val stopBuyResult get() = usecase.cancelResult
    val stopSellResult get() = usecase.stopResult

    /**
     * The form's order events, which it handles as a Sell; every order result already reaches it
     * through the live data above, so nothing is sent here.
     */
    val orderEvents: SharedFlow<ApiResult<*>> = MutableSharedFlow()

    fun refresh(pair: String?, loadOrderBook: Boolean, refresh: Boolean) = loadPairData(pair, loadOrderBook, refresh)

    fun buyMarket(pair: String, amount: String, price: String, stopPrice: String, method: String) =
        usecase.placeMarketBuyOrder(pair, amount, price, stopPrice, method)

    fun sellMarket(pair: String, amount: String, price: String, stopPrice: String, method: String) =
        usecase.placeMarketSellOrder(pair, amount, price, stopPrice, method)
}
