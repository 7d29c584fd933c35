package id.co.alrozo.feature.market.detail.lite.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.market2.MarketChartCallback
import chart.model.CandleData
import chartloader.DetailUpdateCoroutine
import com.google.gson.Gson
import app.market7.MarketDetailResponse
import app.market7.RealtimeChart
import app.api4.ApiResult
import exchange.websocket.CoinTicker
import market2.MarketDetailUseCase

/**
 * Holds chart, indicator and interval state for the market detail screen and exposes read-only
 * LiveData views of it.
 */
class MarketDetailActivityViewModel(private val useCase: MarketDetailUseCase) : ViewModel() {
    var pair: String? = null
    var interval: String? = null
    var indicator: String? = null
    val chartResult: MutableLiveData<ApiResult<MarketDetailResponse>> = MutableLiveData()
    val chartResultView: LiveData<ApiResult<MarketDetailResponse>>
        get() = chartResult
    var chartSettings: MutableLiveData<CoinTicker> = MutableLiveData()
    // Keeps the instance created at construction, even if chartSettings is replaced later
    val chartSettingsView: LiveData<CoinTicker> = chartSettings
    var intervalList: MutableLiveData<List<RealtimeChart>> = MutableLiveData<List<RealtimeChart>>()


    /** The latest funds balance; the fragment shows the pair's asset balance from it (PairPriceUpdater). */
    val balance = app.fund.FundUseCase.balanceResult
    /**
     * Starts at false so observers get a value as soon as they subscribe.
     */
    @JvmField val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)
    val loadingStateView: LiveData<Boolean>
        get() = loadingState

    @JvmField val indicatorResult: MutableLiveData<ApiResult<ArrayList<CandleData>>> =
        MutableLiveData()
    val indicatorResultView: LiveData<ApiResult<ArrayList<CandleData>>>
        get() = indicatorResult

    var pairName = ""
    var symbol = ""
    var exchange = ""
    var timeframe = ""
    var chartUrl = ""
    var lastPrice = "0"

    /** The last price text shown; the next price animation starts from it. */
    var localCachePrice = ""

    /** The 24h volume in the quote currency and in the coin, as the summary shows them. */
    var volume = ""
    var coinVolume = ""
    val gson: Gson by lazy { Gson() }

    /* The use case and the detail result under the names the screen's coroutines (app.market2.*) use. */
    val marketUseCase: MarketDetailUseCase get() = useCase
    val assetResult: MutableLiveData<ApiResult<MarketDetailResponse>> get() = chartResult


    fun loadChart(context: Context?, symbol: String?, pairChart: String, exchange: String?, timeframe: String?) {
        // Clears the indicator result before a new fetch so observers never show indicators from
        // an earlier pair or timeframe. Setting value requires the main thread.
        indicatorResult.value = ApiResult.Empty()
        // Results come back through MarketChartCallback, which holds this view model.
        DetailUpdateCoroutine.getChartData(context, symbol,pairChart,exchange, timeframe , MarketChartCallback(this))
    }


}
