/*
 * Requests ticker data and places limit, market, stop and trailing orders through an
 * OrderCallback, and turns raw order-book and trade-history payloads into model objects on
 * LiveData. Each order request first posts Empty to its result holder, then its callback posts
 * Failure or Success; buy requests share buyResult and sell requests share sellResult.
 * resetAllResults puts all four order results back to Loading. parseTradeHistory keeps lastId and
 * lastTimestamp across calls to skip rows already emitted, so one stream must be fed to one
 * instance.
 */
package app.trade4

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.model.ResponseModel2
import app.api4.ApiResponse
import app.api4.ApiResult
import app.market.model.BuySellResponse
import app.market.model.DataOpenOrderModel
import app.market.model.MarketTradesModel
import app.market.model.OrderBookModel
import app.market.model.TradeResponse
import app.util.CommonHelpers
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import id.co.alrozo.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException
import plugin.LegacyPluginBase
import database2.PrefsHelper
import tradeorder.TradeOrderRepository
import wallet.order.callback.OrderCallback

class TradeRepositoryImpl(mContext: Context, tradeOrderRepository: TradeOrderRepository) :
    TradeRepository {

    private val context: Context = mContext
    private val api: OrderCallback = tradeOrderRepository

    /**
     * Private holder behind tickerData, which only hands it out through its getter.
     */
    private val tickerResult = MutableLiveData<ApiResult<TradeResponse>>()
    override val buyResult = MutableLiveData<ApiResult<ApiResponse<BuySellResponse>>>()
    override val sellResult = MutableLiveData<ApiResult<ApiResponse<BuySellResponse>>>()
    override val cancelResult = MutableLiveData<ApiResult<ResponseModel2<Any>>>()
    override val stopResult = MutableLiveData<ApiResult<ResponseModel2<Any>>>()
    override val orderBook = MutableLiveData<OrderBookModel>()
    override val tradeHistory = MutableLiveData<MarketTradesModel>()

    override fun onPairSelected(pair: String) {
    }

    /**
     * State for parseTradeHistory: the trade id and the index-2 value of the last row it posted.
     */
    var lastId = ""
    var lastTimestamp: Long = 0

    override val tickerData: MutableLiveData<ApiResult<TradeResponse>>
        get() = tickerResult

    /**
     * Reads the flag from preferences only while CommonHelpers.secondaryQtyCache is null and
     * answers from that cache afterwards, so a later change of the stored preference is seen only
     * if the cache is set back to null. Only the text "true", in any letter case, gives true.
     */
    override fun isSecondaryQtyActive(): Boolean {
        // cached after the first read from the preferences
        val cache = CommonHelpers.secondaryQtyCache
        if (cache != null) return cache
        val value = PrefsHelper.SharedPrefsCache().get(context, "SHARED_PREF_KEY_SECONDARY_QTY_ACTIVE", "cache_data")
        CommonHelpers.secondaryQtyCache = value.toBoolean()
        return java.lang.Boolean.parseBoolean(value)
    }

    /**
     * Missing or JSON-null "ask" and "bid" keys become empty arrays, so a payload with neither
     * still posts a model with empty buy and sell lists.
     */
    override fun parseOrderBook(data: String, pair: String) {
        try {
            val `object` = Gson().fromJson(data, JsonObject::class.java)
            var ask = JsonArray()
            if (`object`.has("ask") && `object`.get("ask") !== JsonNull.INSTANCE) {
                ask = `object`.getAsJsonArray("ask")
            }
            var bid = JsonArray()
            if (`object`.has("bid") && `object`.get("bid") !== JsonNull.INSTANCE) {
                bid = `object`.getAsJsonArray("bid")
            }

            val buy = ArrayList<DataOpenOrderModel>()
            val sell = ArrayList<DataOpenOrderModel>()

            val orderBookModel = OrderBookModel()
            // Ask rows fill the sell side and bid rows the buy side, in payload order. A row
            // counts only if it has the key built from the pair, e.g. pair "abcdef" needs
            // "abcdef_volume"; that value is the amount and "price" the price.
            for (i in 0 until ask.size()) {
                val `object1` = ask.get(i).asJsonObject
                if (`object1`.has("${pair}_volume") && `object1` !is JsonNull) {
                    val dataOpenOrderModel = DataOpenOrderModel(null, null)
                    dataOpenOrderModel.amount = `object1`.get("${pair}_volume").asString
                    dataOpenOrderModel.price = `object1`.get("price").asString
                    sell.add(dataOpenOrderModel)
                }
            }


            for (i in 0 until bid.size()) {
                val `object1` = bid.get(i).asJsonObject
                if (`object1`.has("${pair}_volume") && `object1` !is JsonNull) {
                    val dataOpenOrderModel = DataOpenOrderModel(null, null)
                    dataOpenOrderModel.amount = `object1`.get("${pair}_volume").asString
                    dataOpenOrderModel.price = `object1`.get("price").asString
                    buy.add(dataOpenOrderModel)
                }
            }

            orderBookModel.buy = buy
            orderBookModel.sell = sell

            // A fresh model is posted on each call, replacing the whole book.
            orderBook.postValue(orderBookModel)


        } catch (e: JSONException) {
            // Only org.json JSONException is caught; Gson parse exceptions and failures of
            // asJsonObject are of other types and reach the caller.
            e.printStackTrace()
        }
    }

    /**
     * Each element must be an array: index 0 is the trade id, 1 the time in seconds as text, 2 a
     * number compared for order, 3 the type, 4 the rate and 6 the total. A row is posted only if
     * its index-2 value exceeds the mark kept for the same id, and a new id resets the mark to 0.
     * Example: rows (a, …, 100), (a, …, 90), (b, …, 5) post the first and third, leaving lastId b
     * and lastTimestamp 5.
     */
    override fun parseTradeHistory(data: String, pair: String) {
        val json = ArrayList<MarketTradesModel>()
        try {
            val array = JSONArray(data)
            for (i in 0 until array.length()) {
                val itemArray = array.getJSONArray(i)// data array
                val tId = itemArray.optString(0, "0")
                val timestamp = itemArray.optString(1, "0")
                val formattedTime = itemArray.optLong(2, 0)
                val type = itemArray.optString(3, "0")
                val rate = itemArray.optString(4, "0")
                val amount = itemArray.optString(5, "0")
                val total = itemArray.optString(6, "0")

                if (lastId != tId) {
                    lastTimestamp = 0
                    lastId = tId
                }


                if (lastTimestamp < formattedTime) {
                    lastTimestamp = formattedTime

                    val dataOpenOrderModel = MarketTradesModel()
                    // Rendered in GMT+7 with a fixed US-locale pattern; the seconds are multiplied
                    // by 1000 because Date takes milliseconds, and non-numeric text throws here.
                    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US)
                    sdf.timeZone = TimeZone.getTimeZone("GMT+7")
                    val result = Date(timestamp.toLong() * 1000)
                    dataOpenOrderModel.date = sdf.format(result)
                    // amount takes the total from index 6, and tid is left blank.
                    dataOpenOrderModel.amount = total
                    dataOpenOrderModel.price = rate
                    dataOpenOrderModel.tid = ""
                    dataOpenOrderModel.type = type
                    json.add(dataOpenOrderModel)
                    // Each kept row is posted alone; since postValue keeps only the latest pending
                    // value, an observer may see only the last row of a fast batch.
                    tradeHistory.postValue(dataOpenOrderModel)
                }
            }
        } catch (e: Exception) {
            // Any exception ends the loop at that row; rows already posted and the updated lastId
            // and lastTimestamp stay.
            e.message
        }
    }

    /**
     * showLoading alone decides whether Empty goes out first; silent is returned from the
     * callback's isSilent.
     */
    override fun loadMarketData(pair: String, showLoading: Boolean, silent: Boolean, isAfterTradeBuySell: Boolean) {
        if (showLoading) {
            tickerResult.postValue(ApiResult.Empty())
        }

        api.onWarning(object : LegacyPluginBase<TradeResponse>() {
            override fun onError(error: String) {
                tickerResult.postValue(ApiResult.Failure(error))
            }

            override fun isSilent(): Boolean = silent

            override fun onEventReady(e: ApiResponse<TradeResponse>) {
                val data = e.data
                // A side with no taker fee of its own takes the general fee, and a null
                // selectedCoin skips both steps. isAfterTradeBuySell is copied onto the response
                // so ticker observers receive it with the data.
                if (data.selectedCoin?.takerFeeBuy == null)
                    data.selectedCoin?.takerFeeBuy = data.selectedCoin?.fee

                if (data.selectedCoin?.takerFeeSell == null)
                    data.selectedCoin?.takerFeeSell = data.selectedCoin?.fee

                data.isAfterTradeBuySell = isAfterTradeBuySell
                tickerResult.postValue(ApiResult.Success(data))
            }
        }, pair)
    }

    /**
     * Success arrives through onSessionReady as a ResponseModel2 and goes to stopResult;
     * onEventReady is empty, so it posts nothing. onDefaultError posts the localized
     * please_try_again text.
     */
    override fun placeStopOrder(pair: String, amount: String, price: String, stopPrice: String, tif: String) {
        stopResult.postValue(ApiResult.Empty())
        api.onOrderExpired(pair, amount, price, stopPrice, tif, object : LegacyPluginBase<Any>() {
            override fun onError(error: String) {
                stopResult.postValue(ApiResult.Failure(error))
            }

            override fun onDefaultError(context: Context) {
                stopResult.postValue(ApiResult.Failure(context.getString(R.string.please_try_again)))
            }

            override fun onSessionReady(response: ResponseModel2<Any>) {
                stopResult.postValue(ApiResult.Success(response))
            }

            override fun onEventReady(w: ApiResponse<Any>) {}
        })
    }

    /**
     * Limit buy; buyResult is shared with placeMarketBuyOrder, so observers hold whichever answer
     * was posted last.
     */
    override fun placeBuyOrder(pair: String, buyAmount: String, buyPrice: String, buyStopPrice: String, method: String) {
        buyResult.postValue(ApiResult.Empty())
        api.onOrderCancelled(pair, buyAmount, buyPrice, buyStopPrice, method, object : LegacyPluginBase<BuySellResponse>() {
            override fun onError(error: String) {
                buyResult.postValue(ApiResult.Failure(error))
            }

            override fun onDefaultError(context: Context) {
                buyResult.postValue(ApiResult.Failure(context.getString(R.string.please_try_again)))
            }

            override fun onEventReady(e: ApiResponse<BuySellResponse>) {
                buyResult.postValue(ApiResult.Success(e))
            }
        })
    }

    override fun placeMarketBuyOrder(pair: String, amount: String, price: String, stopPrice: String, tif: String) {
        buyResult.postValue(ApiResult.Empty())
        api.onOrderFilled(pair, amount, price, stopPrice, tif, object : LegacyPluginBase<BuySellResponse>() {
            override fun onError(error: String) {
                buyResult.postValue(ApiResult.Failure(error))
            }

            override fun onDefaultError(context: Context) {
                buyResult.postValue(ApiResult.Failure(context.getString(R.string.please_try_again)))
            }

            override fun onEventReady(e: ApiResponse<BuySellResponse>) {
                buyResult.postValue(ApiResult.Success(e))
            }
        })
    }

    /**
     * Limit sell; sellResult is shared with placeMarketSellOrder.
     */
    override fun placeSellOrder(pair: String, sellAmount: String, buyPrice: String, buyStopPrice: String, method: String) {
        sellResult.postValue(ApiResult.Empty())
        api.onOrderPlaced(pair, sellAmount, buyPrice, buyStopPrice, method, object : LegacyPluginBase<BuySellResponse>() {
            override fun onError(error: String) {
                sellResult.postValue(ApiResult.Failure(error))
            }

            override fun onDefaultError(context: Context) {
                sellResult.postValue(ApiResult.Failure(context.getString(R.string.please_try_again)))
            }

            override fun onEventReady(e: ApiResponse<BuySellResponse>) {
                sellResult.postValue(ApiResult.Success(e))
            }
        })
    }

    /**
     * tickerResult, orderBook and tradeHistory are left as they are.
     */
    override fun resetAllResults() {
        buyResult.postValue(ApiResult.Loading())
        sellResult.postValue(ApiResult.Loading())
        cancelResult.postValue(ApiResult.Loading())
        stopResult.postValue(ApiResult.Loading())
    }

    override fun placeMarketSellOrder(pair: String, amount: String, price: String, stopPrice: String, tif: String) {
        sellResult.postValue(ApiResult.Empty())
        api.onOrderRejected(pair, amount, price, stopPrice, tif, object : LegacyPluginBase<BuySellResponse>() {
            override fun onError(error: String) {
                sellResult.postValue(ApiResult.Failure(error))
            }

            override fun onDefaultError(context: Context) {
                sellResult.postValue(ApiResult.Failure(context.getString(R.string.please_try_again)))
            }

            override fun onEventReady(e: ApiResponse<BuySellResponse>) {
                sellResult.postValue(ApiResult.Success(e))
            }
        })
    }

    /**
     * Results go to cancelResult, which resetAllResults also covers; success arrives through
     * onSessionReady as in placeStopOrder.
     */
    override fun placeTrailingOrder(pair: String, trailAmount: String, trailTradeLimit: String, stopPrice: String, tif: String) {
        cancelResult.postValue(ApiResult.Empty())
        api.onOrderUpdated(pair, trailAmount, trailTradeLimit, stopPrice, tif, object : LegacyPluginBase<Any>() {
            override fun onError(error: String) {
                cancelResult.postValue(ApiResult.Failure(error))
            }

            override fun onDefaultError(context: Context) {
                cancelResult.postValue(ApiResult.Failure(context.getString(R.string.please_try_again)))
            }

            override fun onSessionReady(response: ResponseModel2<Any>) {
                cancelResult.postValue(ApiResult.Success(response))
            }

            override fun onEventReady(w: ApiResponse<Any>) {}
        })
    }
}
