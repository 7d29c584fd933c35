/*
 * Fetches an order-book snapshot, sends buy and sell orders, and parses pushed depth updates,
 * publishing every outcome to observers through postValue on its MutableLiveData fields. Each
 * request first posts ApiResult.Empty, then its TradeSocketApi callback posts Failure with the
 * message or Success with the response body. setPairAndSide should run before loadOrderBook,
 * because loadOrderBook sends the stored pair and checks the stored side. The snapshot callback
 * fills pairId, quoteCurrency, priceScale and the asks and bids lists.
 */
package app.orderbook

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.api4.ApiResponse
import app.api4.ApiResult
import app.market5.CoinLookup
import app.pair.MarketListResponse
import app.pricing.SharedHolder
import app.util.SharedHelpers
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import id.co.alrozo.trade_lite.R
import java.math.BigDecimal
import network.TradeSocketApi
import org.json.JSONException
import plugin.LegacyPluginBase
import text.utils.replaceCommaWithDot
import trade2.BuySellRequest
import trade2.BuySellResponse
import trade2.DataOpenOrderModel
import trade2.OrderBookModel
import trade2.TradeResponse
import database2.PrefsHelper

/**
 * context is used only to read the localized empty-order-book message.
 */
class TradeStoreImpl(
        private val context: Context,
    private val orderBookRepository: TradeSocketApi
) : TradeStore {
    /**
     * Stays 0 until a non-empty snapshot arrives, then holds CoinLookup's limit for pairId, with
     * any negative limit replaced by 8.
     */
    private var priceScale: Int = 0
    override val orderBookLiveData: MutableLiveData<ApiResult<TradeResponse>> = MutableLiveData()
    override val orderResultLiveData: MutableLiveData<ApiResult<BuySellResponse>> = MutableLiveData()
    override val depthLiveData: MutableLiveData<OrderBookModel> = MutableLiveData()
    /**
     * Null until a snapshot supplies selectedCoin.name.
     */
    private var pairId: String? = null
    /**
     * Compared against the exact strings "Buy" and "Sell", so any other value takes neither fee
     * branch.
     */
    private var side: String = "Buy"
    /**
     * Passed unchanged to both order calls, and nothing in this class reassigns it.
     */
    private var orderType: String = "market"
    /**
     * Replaced by selectedCoin.baseCurrency on each snapshot, or by an empty string when that is
     * absent.
     */
    private var quoteCurrency: String = "idr"
    override var pair : String = "btc_idr"

    /**
     * Each non-empty snapshot appends to these lists and nothing here clears them, so repeated
     * loads accumulate entries.
     */
    private var asks = mutableListOf<DataOpenOrderModel>()
    private var bids = mutableListOf<DataOpenOrderModel>()
    init {
        val qtyAmountText: MutableLiveData<String> = MutableLiveData<String>()
        val qtyEstimateText: MutableLiveData<String> = MutableLiveData<String>("0")
        val buyBalanceText: MutableLiveData<String> = MutableLiveData<String>("0")

    }

    companion object {
        /**
         * BigDecimal.valueOf goes through the Double's shortest decimal text, so 0.003 becomes
         * exactly 0.300 after the multiply, before it is truncated to 8 decimals.
         */
        fun formatPercent(feeDecimal: Double): String {
            val value = BigDecimal.valueOf(feeDecimal)
                .multiply(BigDecimal(100))
                .toString()
            return SharedHelpers.truncateDecimals(8, value)
        }
    }

    /**
     * Posting Empty first clears any earlier result while fetchHistory runs for the current pair.
     */
    override fun loadOrderBook() {
        orderBookLiveData.postValue(ApiResult.Empty())
        orderBookRepository.fetchHistory(object : LegacyPluginBase<TradeResponse>() {
            override fun onEventFailed(s: String) {
                orderBookLiveData.postValue(ApiResult.Failure(s))
            }

            override fun onEventReady(response: ApiResponse<TradeResponse>) {
                // Accepts the snapshot if either side has entries; both null or empty goes to the
                // Failure branch below.
                if (response.returnBody?.depth?.dataOpenOrderModelBuy?.isNotEmpty() == true ||
                    response.returnBody?.depth?.dataOpenOrderModelSell?.isNotEmpty() == true
                ) {
                    // Success is posted before the fields below are updated.
                    orderBookLiveData.postValue(ApiResult.Success(response.returnBody))
                    response.returnBody.let { data ->
                        quoteCurrency = data.selectedCoin?.baseCurrency ?: ""
                        pairId = data.selectedCoin?.name
                        // Example: fee "0.25" gives 25.0, so feeStr is "25.0"; a null fee gives
                        // "0.0".
                        var feeStr = ((data.selectedCoin?.fee?.toDouble() ?: 0.0) * 100).toString()
                        // Normalise the fee percentage text (comma decimals, two fraction digits, no trailing dot)
                        try {
                            val decimal = BigDecimal(feeStr.replace(',', '.'))
                            // "25.0" is non-zero and contains a dot, so it is reformatted to
                            // "25.00" in the default locale; a zero fee skips this block, and
                            // unparsable text lands in the empty catch with feeStr unchanged.
                            if (decimal.compareTo(BigDecimal("0")) != 0) {
                                if (feeStr.contains(".")) {
                                    feeStr = String.format("%.2f", decimal)
                                }
                                // %.2f can emit a comma in some locales, hence the swap back to a
                                // dot.
                                val normalized = feeStr.replace(",", ".")
                                if (normalized.contains(".")) {
                                    Regex("\\.$").replace(normalized, "")
                                }
                            }
                        } catch (e: Exception) {
                        }

                        if (side == "Buy") {
                            if (data.selectedCoin?.takerFeeBuy != null) {
                                val feeDecimal = data.selectedCoin?.takerFeeBuy?.toDouble() ?: 0.0
                                formatPercent(feeDecimal)
                            }
                        } else if (side == "Sell") {
                            if (data.selectedCoin?.takerFeeSell != null) {
                                val feeDecimal = data.selectedCoin?.takerFeeSell?.toDouble() ?: 0.0
                                formatPercent(feeDecimal)
                            }
                        }

                        var balance = data.selectedCoin?.assetBalance
                        balance = balance?.replaceCommaWithDot()

                        var marketBalance =  data.selectedCoin?.marketBalance?.replaceCommaWithDot()

                        // Look up the selected market in the cached market list
                        if (SharedHolder.marketList == null) {
                            val gson = GsonBuilder().create()
                            try {
                                PrefsHelper.MarketListType()
                                throw NullPointerException()
                            } catch (e: Exception) {
                                SharedHolder.marketList = gson.fromJson("", MarketListResponse::class.java)
                            }
                        }
                        var model = 0
                        val markets = SharedHolder.marketList?.markets?.let { it.toList() }
                        if (!markets.isNullOrEmpty()) {
                            // The first match wins. The id comparison ignores case, but the
                            // currency comparison is exact. If pairId is null, an item whose
                            // detail id is null can match.
                            val market = markets.firstOrNull { item ->
                                item.detail?.id?.lowercase() == pairId?.lowercase() &&
                                    item.detail?.currency == quoteCurrency
                            }
                            market?.detail?.let { model = it.precision }
                        }
                        if (model == 0) {
                            "usdt" == quoteCurrency
                        }
                        // A null pairId is looked up as an empty string.
                        priceScale = CoinLookup.getCoinLimit(pairId.orEmpty())

                    }
                    // A missing side contributes an empty list instead of failing. asks takes the
                    // buy-side list and bids the sell-side list.
                    asks.addAll(response.returnBody?.depth?.dataOpenOrderModelBuy ?: arrayListOf())
                    bids.addAll(response.returnBody?.depth?.dataOpenOrderModelSell ?: arrayListOf())
                    // Runs after the lookup above, so only a negative limit is replaced; zero is
                    // kept.
                    if (priceScale < 0) {
                        priceScale = 8
                    }
                } else {
                    // Reached when neither side has entries; observers get the localized message,
                    // not a server error.
                    orderBookLiveData.postValue(
                        ApiResult.Failure
                            (
                                context.resources.getString(R.string.trade_error_empty_order_book)
                            )
                    )
                }
            }
        }, pair)
    }

    /**
     * The request's pair, amount, price and stop price are sent, but the order type comes from the
     * field, not the request.
     */
    override fun placeOrder(request: BuySellRequest) {
        orderResultLiveData.postValue(ApiResult.Empty())
        orderBookRepository.placeBuyOrder(
            request.pair,
            request.buySellAmount,
            request.buySellPrice,
            request.buySellStopPrice,
            orderType,
            object : LegacyPluginBase<BuySellResponse>() {
                override fun onEventFailed(s: String) {
                    orderResultLiveData.postValue(ApiResult.Failure(s))
                }

                override fun onEventReady(response: ApiResponse<BuySellResponse>) {
                    orderResultLiveData.postValue(ApiResult.Success(response.returnBody))
                }
            }
        )
    }

    /**
     * Shares orderResultLiveData with placeOrder, so a buy and a sell in flight overwrite each
     * other's result.
     */
    override fun previewOrder(request: BuySellRequest) {
        orderResultLiveData.postValue(ApiResult.Empty())
        orderBookRepository.placeSellOrder(
            request.pair,
            request.buySellAmount,
            request.buySellPrice,
            request.buySellStopPrice,
            orderType,
            object : LegacyPluginBase<BuySellResponse>() {
                override fun onEventFailed(s: String) {
                    orderResultLiveData.postValue(ApiResult.Failure(s))
                }

                override fun onEventReady(response: ApiResponse<BuySellResponse>) {
                    orderResultLiveData.postValue(ApiResult.Success(response.returnBody))
                }
            }
        )
    }

    /**
     * Expects a JSON object with "ask" and "bid" arrays, each entry holding "price" and a volume
     * keyed by the pair. For "btc_idr" that key is "btc_idr_volume". Any exception, such as
     * malformed JSON or an entry without those fields, is printed and nothing is posted.
     */
    override fun applyOrderBookUpdate(data: String, pair: String) {
        try {

            // A pair of "-" returns before any parsing.
            when (pair){
                "-" -> return
            }
            val depthHit = Gson().fromJson(data, JsonObject::class.java)
            var depthHitAsk = JsonArray()
            // An explicit JSON null leaves the empty array, so that side is posted with no
            // entries.
            if(depthHit["ask"] != JsonNull.INSTANCE) {
                depthHitAsk = depthHit.getAsJsonArray("ask")
            }
            var depthHitBid = JsonArray()
            if(depthHit["bid"] != JsonNull.INSTANCE) {
                depthHitBid = depthHit.getAsJsonArray("bid")
            }
            val bidss = mutableListOf<DataOpenOrderModel>()
            val askss = mutableListOf<DataOpenOrderModel>()
            val updates= OrderBookModel()
            for (i in 0 until depthHitAsk.size()) {
                val order = depthHitAsk[i].asJsonObject
                val depthAsk = DataOpenOrderModel()
                depthAsk.amount = order[pair + "_volume"].asString
                depthAsk.price =  order["price"].asString
                askss.add(depthAsk)


            }

            for (z in 0 until depthHitBid.size()) {
                val order = depthHitBid[z].asJsonObject
                val depthBid = DataOpenOrderModel()
                depthBid.amount = order[pair + "_volume"].asString
                depthBid.price =  order["price"].asString
                bidss.add(depthBid)


            }
            // Bids go to the buy list and asks to the sell list.
            updates.dataOpenOrderModelBuy = bidss
            updates.dataOpenOrderModelSell = askss

            // Posts a fresh model built only from this message; the stored asks and bids are not
            // merged in.
            depthLiveData.postValue(updates)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun resetOrderResult() {
        // Posts Loading, which differs from the Empty posted at the start of each order request.
        orderResultLiveData.postValue(ApiResult.Loading())
    }
    /**
     * Only stores the values, with no reload and no clearing of asks and bids; they take effect on
     * the next loadOrderBook.
     */
    override fun setPairAndSide(pair: String, side: String) {

        this.pair = pair
        this.side = side
    }



}
