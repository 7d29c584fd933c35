/*
 * Wraps the quick-buy on-ramp API calls and a trade-feed parser behind SearchHistoryCallbacks.
 * Each network method gives ServiceCaller three things: a lambda that takes a bearer token and
 * makes one DepositOnrampApi call, the caller's plugin, and a Gson TypeToken for the ApiResponse2
 * payload. Nothing is returned to the caller. saveQuery turns a JSON array of trade rows into
 * MarketTradesModel values and posts them on the LiveData that getStore exposes. lastId and latest
 * carry state from one saveQuery call to the next. Both API clients and the ServiceCaller are
 * created lazily, on first use.
 */
package id.co.alrozo.feature.quick_buy.domain.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import quickbuy2.CheckoutQuickBuyResponse
import quickbuy2.HistoryDetailQuickBuyResponse
import quickbuy2.HistoryListQuickBuyResponse
import quickbuy2.MarketTradesModel
import quickbuy2.PendingQuickBuyDetailResponse
import quickbuy2.PendingQuickBuyResponse
import quickbuy2.QuickBuyConfigResponse
import quickbuy2.QuickBuyRequest
import quickbuy2.RetryQuickBuyRequest
import quickbuy2.RetryQuickBuyResponse
import app.quickbuy.market.QuickBuyMarketDetailFetcher
import app.background.ApiClientFactory
import app.background.ServiceCaller
import org.json.JSONArray
import plugin.LegacyPluginBase
import plugin.PluginBase
import app.search.callback.SearchHistoryCallbacks
import deposit.onramp.api.DepositOnrampApi
import app.api4.ApiResponse2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class QuickBuyRepositoryImpl(private val context: Context) : SearchHistoryCallbacks {

    /**
     * Most calls use this client; retryApi, built with getClientWithOptions, is reached here only
     * through marketDetailApi.
     */
    private val api by lazy {
        ApiClientFactory.getClient(context)
            .create(DepositOnrampApi::class.java)
    }

    private val retryApi by lazy {
        ApiClientFactory.getClientWithOptions(context)
            .create(DepositOnrampApi::class.java)
    }

    /** The client market-detail requests go through (app.quickbuy.market.QuickBuyMarketDetailFetcher). */
    val marketDetailApi: DepositOnrampApi get() = retryApi

    private val callService by lazy {
        ServiceCaller(context)
    }

    // Parses trade rows and publishes each one newer than the latest seen for the current id
    override fun saveQuery(data: String, clear: String?) {
        val trades = mutableListOf<MarketTradesModel>()
        // Input that is not a JSON array ends the call with nothing posted and with lastId and
        // latest unchanged.
        val jsonArray = try {
            JSONArray(data)
        } catch (e: Exception) {
            e.message
            return
        }
        val maxSize = jsonArray.length()

        // A single try wraps the whole loop, so a bad row stops processing at that row. A row that
        // is not an array or has a non-numeric epoch at index 1 counts as bad. Rows posted before
        // it stay posted.
        try {
            for (index in 0 until maxSize) {
                val arr = jsonArray.getJSONArray(index)
                val id = arr.optString(0, "0")   // trade id
                val epoch = arr.optString(1, "0") // timestamp
                val timestampUinx = arr.optLong(2, 0)
                val type = arr.optString(3, "0")  // type
                val price = arr.optString(4, "0") // price
                val amount2 =
                    arr.optString(5, "0")
                val amount = arr.optString(6, "0") // amount

                // latest is compared only across consecutive rows whose index-0 value matches
                // lastId, and a new value restarts it at 0. Example: one id with index-2 values
                // 100, 90 and 120 posts the 100 and 120 rows and skips the 90 row. Both fields
                // live on the instance, so this carries over between calls.
                if(lastId != id){
                    latest = 0
                    lastId = id
                }

                if (latest < timestampUinx) {
                    latest = timestampUinx
                    val model = MarketTradesModel()
                    val toDate = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).apply {
                        timeZone = TimeZone.getTimeZone("GMT+7")
                    }
                    // Index 1 is read as seconds, so "60" becomes 60000 ms before it is formatted
                    // in GMT+7. The freshness check above uses index 2 instead.
                    val date =  Date(epoch.toLong() * 1000)
                    model.date = toDate.format(date)
                    model.amount = amount
                    model.price = price
                    model.clearTid()
                    model.type = type
                    trades.add(model)
                    // postValue works from any thread. If several rows are posted before the main
                    // thread runs, observers of getStore see only the last one.
                    historyData.postValue(model)
                }

            }
        } catch (e: Exception) {
            e.message
        }
    }

    override fun getStore(): MutableLiveData<MarketTradesModel> {
        return historyData
    }


    private val historyData = MutableLiveData<MarketTradesModel>()

    var lastId = ""

    var latest : Long = 0

    override fun navigateToPair(plugin: LegacyPluginBase<*>, pair: String) {
        // Unlike the other calls, this passes ServiceCaller a fetcher built over this repository
        // and the pair rather than a token lambda.
        getService().fetchModel(QuickBuyMarketDetailFetcher(this, pair), plugin)
    }

     override fun getHistoryDetail(id: String, plugin: PluginBase<*>) {
        // The anonymous TypeToken subclass keeps the full ApiResponse2 generic type, which erasure
        // would otherwise drop, so Gson can parse the response. The methods below follow the same
        // shape.
        getService().fetchTyped(
            { bearerToken ->
                api.getOnrampHistoryDetail(bearerToken, id)
            },
            plugin,
            object : TypeToken<ApiResponse2<HistoryDetailQuickBuyResponse>>() {}
        )
    }

    override fun getHistoryList(
        id: String?, currency: String?, status: String?, page: Int?, limit: Int?,state :String? ,
        plugin: PluginBase<*>
    ) {
             // Null id, currency and status become empty strings, while page, limit and state are
             // passed as given, null included.
             getService().fetchTyped(
                 { bearerToken ->
                     api.getOnrampHistory(bearerToken,id.orEmpty(),currency.orEmpty(),status.orEmpty(),page,limit,state)
                 },
                 plugin,
                 object : TypeToken<ApiResponse2<List<HistoryListQuickBuyResponse>>>() {}
             )
    }


    override fun retry(name: String, plugin: PluginBase<*>) {
        // The retry request goes through api, not retryApi.
        getService().fetchTyped(
            { bearerToken ->
                api.retryOnramp(bearerToken, RetryQuickBuyRequest(name))
            },
            plugin,
            object : TypeToken<ApiResponse2<RetryQuickBuyResponse>>() {}
        )
    }

    override fun getConfig(name: String, plugin: PluginBase<*>) {
        getService().fetchTyped(
            { bearerToken ->
                api.getOnrampConfig(bearerToken,name)
            },
            plugin,
            object : TypeToken<ApiResponse2<QuickBuyConfigResponse>>() {}
        )
    }

    override fun checkout(body: QuickBuyRequest, plugin: PluginBase<*>) {
        getService().fetchTyped(
            { bearerToken ->
                api.checkoutOnramp(bearerToken, body)
            },
            plugin,
            object : TypeToken<ApiResponse2<CheckoutQuickBuyResponse>>() {}
        )
    }

    override fun getPendingList(plugin: PluginBase<*>) {
        getService().fetchTyped(
            { bearerToken ->
                api.getPendingOnramps(bearerToken)
            },
            plugin,
            object : TypeToken<ApiResponse2<List<PendingQuickBuyResponse>>>() {}
        )
    }

    override fun getPendingDetail(name: String, plugin: PluginBase<*>) {
        getService().fetchTyped(
            { bearerToken ->
                api.getPendingOnrampDetail(bearerToken,name)
            },
            plugin,
            object : TypeToken<ApiResponse2<PendingQuickBuyDetailResponse>>() {}
        )
    }

    private fun getService(): ServiceCaller {
        return callService
    }
}
