package id.co.alrozo.feature.market.detail.pro.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import market.detail.callbacks.MarketDetailChartCallback
import chart.model.CandleData
import chartapi.ChartApi
import com.google.gson.Gson
import app.service.RemoteDataSource
import detailstate.MarketDetailState
import kotlinx.coroutines.launch
import app.market7.LastTrade
import app.market7.MarketDetailBuyOrder
import app.market7.MarketDetailResponse
import app.market7.MarketDetailSellOrders
import app.market7.MarketDetailSummaries
import app.market7.RealtimeChart
import app.api4.ApiResult
import exchange.websocket.CoinTicker

/**
 * Fragments get this through activityViewModels, so one instance and its shared fields serve every
 * fragment of the same activity.
 */
class MarketDetailActivityViewModel(
    val useCase: RemoteDataSource,
) : ViewModel() {

    val detailState = MutableLiveData<ApiResult<MarketDetailResponse>>()
    /**
     * Each *LiveData property refers to the same object as its backing field, so observing either
     * one sees the same updates.
     */
    val detailStateLiveData: MutableLiveData<ApiResult<MarketDetailResponse>> = detailState

    val chartState = MutableLiveData<ApiResult<MarketDetailSummaries>>()
    val chartStateLiveData: MutableLiveData<ApiResult<MarketDetailSummaries>> = chartState

    val loadingLiveData = MutableLiveData<Boolean>()

    // Created but never read
    private val loadingMarketListLive = MutableLiveData<Boolean>()

    val marketListsLive =
        MutableLiveData<Pair<List<MarketDetailSellOrders>, List<MarketDetailBuyOrder>>>()
    val marketListsLiveData: MutableLiveData<Pair<List<MarketDetailSellOrders>, List<MarketDetailBuyOrder>>> =
        marketListsLive

    val tickerListLive = MutableLiveData<List<LastTrade>>()
    val tickerListLiveData: MutableLiveData<List<LastTrade>> = tickerListLive
    var priceLive = MutableLiveData<CoinTicker>()
    val priceLiveData: MutableLiveData<CoinTicker> = priceLive
    var orderBookLive = MutableLiveData<List<RealtimeChart>>()
    val orderBookLiveData: MutableLiveData<List<RealtimeChart>> = orderBookLive

    // Created but never read
    private val marketStateLive = MutableLiveData(MarketDetailState(0))

    val errorLive = MutableLiveData<Boolean>()

    val countLive = MutableLiveData<Int>()

    /**
     * Starts at false, so observers get a value at once; most other holders have none until first
     * set.
     */
    val favoriteLive = MutableLiveData(false)
    val favoriteLiveData: MutableLiveData<Boolean> = favoriteLive

    val chartPointsState = MutableLiveData<ApiResult<ArrayList<CandleData>>>()
    val chartPointsLiveData: MutableLiveData<ApiResult<ArrayList<CandleData>>> =
        chartPointsState

    /** ==== SHARED DATA UNTUK FRAGMENT ==== **/
    var symbol: String = ""
    var pairName: String = ""
    var baseCurrency: String = ""
    var quoteCurrency: String = ""
    var exchangeName: String = ""
    var lastPrice: String = ""
    var priceChange: String = ""
    var volume: String = ""
    var lastTradePrice: String = "0"
    var imageUrl: String = ""
    var detailUrl: String = ""
    var pairCode: String = ""
    var sourceName: String = ""
    var selectedPosition: Int = 0

    /** The pair's id ("btc_idr"), which the screen keeps in [baseCurrency] (its "pair_id" argument). */
    val pairId: String get() = baseCurrency

    /** The market state's code; the order book is redrawn only while it is 0. */
    val status: Int get() = marketStateLive.value?.state ?: 0

    /**
     * Gson is built on the first read of gsonLazy.value and reused for the life of this ViewModel.
     */
    val gsonLazy: Lazy<Gson> = lazy { Gson() }


    fun getChart(
        context: Context?,
        exchange: String?,
        pairChart: String,
        code: String?,
        name: String?
    ) {
        // Chart points are reset to Empty before loading; the result comes back through
        // MarketDetailChartCallback, which holds this ViewModel.
        chartPointsState.postValue(ApiResult.Empty())
        ChartApi.loadChart(
            context,
            exchange,
            pairChart,
            code,
            name,
            MarketDetailChartCallback(this)
        )
    }

    fun getMarketDetailView(
        symbol: String,
        isConnectingSocket: Boolean
    ) {
        // Only a fetch without the socket passes Empty to detailState first; a socket fetch leaves
        // the last result in place until the flow emits.
        if (!isConnectingSocket) { detailState.postValue(ApiResult.Empty()) }
        viewModelScope.launch {
            // Every call launches another collector in viewModelScope; all of them end when the
            // ViewModel is cleared.
            useCase.fetchTradeResult(symbol, isConnectingSocket).collect { result ->
                detailState.postValue(result)
            }
        }
    }

    /** The quote currency the realtime payloads are read in. */
    val currencyCode: String get() = quoteCurrency

    /** [getMarketDetailView] under the name the detail screen calls it by. */
    fun loadMarketDetail(symbol: String, isConnectingSocket: Boolean) =
        getMarketDetailView(symbol, isConnectingSocket)

    /** [getChart] with the screen's chart request: the period, the pair and the time range. */
    fun fetchPairChart(context: Context?, period: String?, symbol: String, startTime: String?, endTime: String?) =
        getChart(context, period, symbol, startTime, endTime)

    /** A realtime chart payload: its price points become the order-book chart. */
    fun fetchRealtimeChartData(data: String) {
        orderBookLive.postValue(useCase.fetchNewsList(data))
    }

    /** A realtime order-book payload: its asks and bids for [coin]. */
    fun fetchRealtimeDepthData(data: String?, coin: String, currency: String) {
        useCase.fetchPriceRange(data, coin)?.let { marketListsLive.postValue(it) }
    }

    /** A realtime ticker payload: the ticker of [pair], when it is in the batch. */
    fun processTicker(data: String, pair: String) {
        useCase.fetchNewsDetail(data, pair)?.let { priceLive.postValue(it) }
    }

    /**
     * A realtime trade payload: the trades newer than the last one seen. A batch with none is dropped, as the
     * first commit's processTradeRealtime drops it: the price observer reads the first trade.
     */
    fun processRealtimeMarketTrade(data: String?, lastPrice: String, currency: String) {
        useCase.fetchMarketList(data.orEmpty(), lastPrice, currency).filterIsInstance<LastTrade>().takeIf { it.isNotEmpty() }?.let { tickerListLive.postValue(it) }
    }
}
