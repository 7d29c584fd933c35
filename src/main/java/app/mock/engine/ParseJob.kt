/*
 * Generates mock market files for each market in the list. For every pair it creates the pair,
 * orderbook and trade folders. For each depth from 1 to bookDepth that has no file yet, it writes
 * an order book of bids and asks at random prices in 1% bands around a start price. The first
 * trade-count bid levels also become trade files. It shares defaultPair, counter and askOrders on
 * the store across pairs, and reports progress after each pair. At the end it writes the summary
 * of all collected entries once.
 */
package app.mock.engine

import app.market.stream.MarketResponse2
import app.mock.progress.ProgressListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Implements the suspend function type over CoroutineScope, so an instance can be passed directly
 * as a coroutine body.
 */
class ParseJob(
    private val orders: List<MarketResponse2>,
    private val store: OrderBookParser,
    private val progress: ProgressListener
) : suspend (CoroutineScope) -> Unit {

    /** The form the mock settings launch it in: as a coroutine body, with no continuation yet. */
    constructor(
        orders: List<MarketResponse2>,
        store: OrderBookParser,
        progress: ProgressListener,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
    ) : this(orders, store, progress)

    /** Runs the job as the launched coroutine's body. */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    /**
     * Runs sequentially on the caller's context, and only the file writes touch storage; anything
     * already on disk is left unchanged.
     */
    suspend fun run() {
        val initData = orders
        val iterator = initData.iterator()
        val maxData = initData.size
        var countData = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            // For example "abc_xyz" becomes "abcxyz". It is stored as defaultPair and read back,
            // so every folder and file path for this pair follows the store's value.
            val eventForData = item.marketId.replace("_", "")
            store.defaultPair = eventForData
            val path = store.defaultPair
            store.fileStorage.folder(path)
            store.fileStorage.folder("$path/orderbook")
            store.fileStorage.folder("$path/trade")
            // Takes the text before the first underscore ("abc" for "abc_xyz"), or the whole id
            // when there is none; it names the first volume key in each book entry.
            var idxQuote = item.marketId.indexOf("_")
            val quoteCurrency =
                if (idxQuote != -1) item.marketId.substring(0, idxQuote) else item.marketId
            val finalPrice = store.defaultPair
            val finalLastPrice = item.lastPrice
            val finalBase = item.baseCurrency
            val finalQuote = item.marketId

            // priceEntry gathers depth-1 bid prices for the summary. priceRealtime carries the
            // third bid price of one generated depth forward as the start price of the next.
            val priceEntry = mutableListOf<JsonPrimitive>()
            var priceRealtime = "0.0"
            // File ids look like "1_abcxyz_orderbook". An existing depth is skipped entirely, so
            // it neither updates priceRealtime nor increments counter.
            for (i in 1..store.bookDepth) {
                val idS = i.toString() + "_" + finalQuote.replace("_", "") + "_orderbook"
                if (!store.fileStorage.fileExists("$finalPrice/orderbook", idS)) {

                    // If tradeCount is 3 or less, priceRealtime is never set and stays "0.0".
                    // Every band for depths above 1 is then empty, so all their prices come out
                    // "0".
                    val lastPrice = if (i > 1) priceRealtime else finalLastPrice
                    var tradeIndex = 0
                    var previousStep = 0.0
                    // Bid level o covers the band from last*(o-1)/100 down to last*o/100 below the
                    // start price. With 200: o=1 gives [198, 200], o=2 gives [196, 198].
                    val bids = (1..store.maxOrders).map { o ->
                        val step = lastPrice.toDouble() * o / 100
                        val upperPrice = lastPrice.toDouble() - previousStep
                        val lowerPrice = lastPrice.toDouble() - step
                        // a negative price ends the order book generation for this pair
                        if (upperPrice < 0.0) {
                            break
                        }
                        // Stays "0" when the band is empty, as with a start price of 0.
                        var changePercent = BigDecimal("0").toPlainString()
                        if (lowerPrice < upperPrice) {
                            // A decimal start price draws a random double in the band and keeps
                            // its first 10 characters, e.g. "198.123456789" becomes "198.123456".
                            if (lastPrice.contains(".")) {
                                if (lowerPrice < upperPrice) {
                                    changePercent =
                                        BigDecimal.valueOf(Random.nextDouble(lowerPrice, upperPrice)).toPlainString()
                                            .substring(0, 10)
                                }
                            } else {
                                // nextLong throws when the truncated bounds are equal. With start
                                // price 50 and o=2 both bounds become 49, so the fallback gives
                                // 49-2 = 47.
                                val increment = try {
                                    Random.nextLong(
                                        lowerPrice.toLong(),
                                        upperPrice.toLong()
                                    )
                                } catch (e: Exception) {
                                    lowerPrice.toLong() - o
                                }
                                changePercent = BigDecimal(increment.toString()).toPlainString()
                            }
                        }

                        // The factor is in [1, 100) below 10,000 and in [1, 5) otherwise. It is
                        // written as the first volume and also picks the trade side: an odd
                        // integer part means "buy".
                        val increnPercent =
                            when {
                                lastPrice.toDouble() < 10_000.0 ->
                                    Random.nextDouble(1.0, 100.0)

                                else ->
                                    Random.nextDouble(1.0, 5.0)
                            }
                        // The second volume is price times factor, e.g. price 198 and factor 2.5
                        // give 495.
                        val bidVolume = changePercent.toDouble() * increnPercent

                        // tradeIndex numbers the bid levels within this depth, and trades are
                        // written for levels 1 to tradeCount-1. Trade ids depend only on the
                        // level, so later depths aim at the same files and the first one written
                        // is kept.
                        tradeIndex++
                        if (tradeIndex < store.tradeCount) {
                            val id =
                                tradeIndex.toString() + "_" + finalQuote.replace("_", "") + "_trade"
                            val getModel = JsonArray(
                                listOf(
                                    JsonArray(
                                        listOf(
                                            JsonPrimitive(finalQuote.replace("_", "")),
                                            JsonPrimitive(1635274052),
                                            JsonPrimitive(21999427),
                                            JsonPrimitive(if (abs(increnPercent).toInt() % 2 != 0) "buy" else "sell"),
                                            JsonPrimitive(changePercent),
                                            JsonPrimitive(bidVolume),
                                            JsonPrimitive(increnPercent)
                                        )
                                    )
                                )
                            )
                            // Only depth 1 feeds the summary, with levels below summaryDataCount.
                            if (tradeIndex < store.summaryDataCount && i == 1) {
                                priceEntry.add(JsonPrimitive(changePercent))
                            }
                            // The price of the third level becomes the start price for the next
                            // depth.
                            if (tradeIndex == 3) {
                                priceRealtime = changePercent
                            }
                            val jsonTrade = Json.encodeToString(JsonArray.serializer(), getModel)
                            if (!store.fileStorage.fileExists("${finalPrice}/trade", id)) {
                                store.fileStorage.writeTextFile("${finalPrice}/trade", id, jsonTrade)
                            }
                        }
                        // The next band starts where this one ended, so the bands tile downward
                        // without overlap.
                        previousStep = step
                        JsonObject(
                            mapOf(
                                "${quoteCurrency}_volume" to JsonPrimitive(increnPercent.toString()),
                                "${finalBase}_volume" to JsonPrimitive(BigDecimal.valueOf(bidVolume).toPlainString()),
                                "price" to JsonPrimitive(changePercent)
                            )
                        )
                    }

                    var previousAskStep = 0.0
                    // Asks mirror the bids upward: level o covers last*(o-1)/100 to last*o/100
                    // above the start price. With 200 this gives [200, 202], then [202, 204].
                    val asks = (1..store.maxOrders).map { o ->
                        val step = lastPrice.toDouble() * o / 100
                        val lowerPrice = lastPrice.toDouble() + previousAskStep
                        val upperPrice = lastPrice.toDouble() + step
                        if (lowerPrice < 0.0) {
                            break
                        }
                        var changePercent = BigDecimal("0").toPlainString()
                        if (upperPrice > lowerPrice) {
                            when {
                                lastPrice.contains(".") -> {
                                    changePercent =
                                        BigDecimal.valueOf(Random.nextDouble(lowerPrice, upperPrice)).toPlainString()
                                            .substring(0, 10)
                                }

                                else -> {
                                    val increment = try {
                                        Random.nextLong(lowerPrice.toLong(), upperPrice.toLong())
                                    } catch (e: Exception) {
                                        // When both truncated bounds are equal, the fallback is o
                                        // plus the upper bound, e.g. 2+51 = 53 for start price 50.
                                        o.toLong() + upperPrice.toLong()
                                    }
                                    changePercent = BigDecimal(increment.toString()).toPlainString()
                                }
                            }
                        }
                        val increnPercent =
                            when {
                                lastPrice.toDouble() < 10_000.0 ->
                                    Random.nextDouble(1.0, 100.0)

                                else ->
                                    Random.nextDouble(1.0, 5.0)
                            }
                        val askVolume = changePercent.toDouble() * increnPercent
                        previousAskStep = step
                        JsonObject(
                            mapOf(
                                "${quoteCurrency}_volume" to JsonPrimitive(increnPercent.toString()),
                                "${finalBase}_volume" to JsonPrimitive(BigDecimal.valueOf(askVolume).toPlainString()),
                                "price" to JsonPrimitive(changePercent)
                            )
                        )
                    }
                    // counter counts the depths generated for this pair since the last reset. The
                    // pair's summary entry is added only when it reaches bookDepth, that is, when
                    // no depth file existed beforehand.
                    store.counter++
                    if (store.counter == store.bookDepth) {
                        val getModel = JsonObject(
                            mapOf(
                                "pair" to JsonPrimitive(finalQuote.replace("_", "")),
                                "data" to JsonArray(priceEntry)
                            )
                        )
                        store.askOrders.add(getModel)
                    }
                    val book = OrderBook(
                        bid = bids,
                        ask = asks
                    )
                    val jsonBook = Json.encodeToString(OrderBook.serializer(), book)
                    store.fileStorage.writeTextFile("${finalPrice}/orderbook", idS, jsonBook)
                } else {
                    if (UrlGenerator.getLabel()) println("$path/$idS already exist")
                }
            }
            // Progress is reported after every pair, even one whose files all existed. counter is
            // reset so the next pair starts from zero.
            countData++
            store.counter = 0
            progress.onProgress(countData, maxData)
        }

        // askOrders holds entries from every pair in this run. They are written only when no
        // summary file exists yet; otherwise they are discarded.
        if (!store.fileStorage.fileExists("/summary", "summary")) {
            val jsonBook =
                Json.encodeToString(ListSerializer(JsonElement.serializer()), store.askOrders)
            store.fileStorage.folder("/summary")
            store.fileStorage.writeTextFile("/summary", "summary", jsonBook)
            withContext(Dispatchers.Main) {
            }
        } else {
            if (UrlGenerator.getLabel()) println("Summary file already exist")
        }
    }
}
