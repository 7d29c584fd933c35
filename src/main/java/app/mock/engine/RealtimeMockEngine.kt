/*
 * Simulates realtime market and account messages and passes them as JSON text to a
 * RealtimeMockDataListener. A ticker that starts when the object is first used calls onTick. Once
 * MockConfig.started is true, onTick walks a copy of channelMap and handles each channel by its
 * key. It reads mock data through FileStorage, adds current timestamps or small random price
 * moves, and calls the matching listener method. Summary files are parsed once and kept in memory.
 * The US stock list is also overwritten with each new price. sendPrivateWs is called on its own
 * and emits one account event after a three-second delay.
 */
package app.mock.engine

import android.annotation.SuppressLint
import android.os.Build
import app.context.FileStorage
import app.context.TimeUtils
import app.market.stream.ChartUsStockRealtime
import app.market.stream.LastTradeUsStock
import app.market.stream.MarketUsStockRealtime
import app.market.stream.TradeRealtimeResponseItem
import app.mock.engine.MockEngine.MockConfig
import app.mock.listener.RealtimeMockDataListener
import com.ionspin.kotlin.bignum.decimal.BigDecimal
import com.ionspin.kotlin.bignum.decimal.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

/**
 * A singleton, so channelMap, the cached summaries and the listener are one shared state for the
 * ticker coroutine and for every caller.
 */
object RealtimeMockEngine {
    /**
     * One entry of the summary file: a pair name and its values. buildMarketSummaries reads
     * indexes 0 to 4 of data, so each entry needs at least five elements.
     */
    @Serializable
    data class PairData(val pair: String, val data: List<JsonElement>)

    /**
     * Receives every payload. Reading it before assignment throws, which is why the tick paths
     * check isInitialized before using it.
     */
    lateinit var realtimeMockDataListener: RealtimeMockDataListener

    /**
     * Key is a channel type constant such as "CHANNEL_TYPE_DEPTH" and value is the full subscribed
     * channel name. Since keys are unique, only one channel per type is served; putting a new name
     * under an existing key replaces the old subscription.
     */
    var channelMap: HashMap<String, String> = HashMap()

    /**
     * Loaded on the first market summary tick and never reloaded, so later edits to the summary
     * file are not seen until the process restarts.
     */
    lateinit var memorySummary: List<PairData>
    /**
     * Loaded once, then each sendUsStockSummary call writes its new price back here. Prices
     * therefore drift from tick to tick instead of restarting from the file.
     */
    private lateinit var memorySummaryUsStock: MutableList<MarketUsStockRealtime>

    /**
     * The ticker starts the first time the object is touched and is never cancelled. It fires
     * every delay of the mock settings (TickerFlowJob), but onTick does nothing until
     * MockConfig.started is true.
     */
    init {
        // Periodically pushes mock data for every subscribed channel
        flow {
            // Each value emitted through this collector triggers one onTick call on a
            // Dispatchers.Default thread.
            TickerFlowJob(this).run()
        }.onEach { onTick() }
            .launchIn(CoroutineScope(Dispatchers.Default))
    }

    /**
     * Runs once per tick and dispatches on the channel type key. The independent ifs mean each map
     * entry matches at most one branch.
     */
    private fun onTick() {
        // Ticks keep arriving while stopped and simply return here, so setting MockConfig.started
        // again resumes output without restarting the ticker.
        if (!MockConfig.started) return
        try {
            // Iterates a copy, so subscriptions added or removed during the tick do not change
            // this pass.
            val items = channelMap.toMap()
            items.forEach { map ->
                if (map.key == "CHANNEL_TYPE_DEPTH") {
                    var depth = map.value
                    // GET PAIR
                    depth = depth.replace("market:order-book-","")
                    // Picks one of five stored order book snapshots per tick. For example, channel
                    // "market:order-book-XYZ" with valRan 3 reads file "3_XYZ_orderbook" under
                    // "XYZ/orderbook".
                    val valRan = (0..4).random()
                    // get path file
                    val path = "$depth/orderbook"
                    val fileName = "${valRan}_${depth}_orderbook"
                    // GET DATA FRON LOCAL & SEND TO LISENTER
                    val checkFile = FileStorage.fileExists(path,fileName)
                    // A missing snapshot file means nothing is sent for this channel on this tick.
                    if (checkFile){
                        val getDataMock = FileStorage.readTextFile(path, fileName)
                        // SEND TO LIStenER
                        if (::realtimeMockDataListener.isInitialized) {
                            // Passes the full channel name, not the stripped pair, so the listener
                            // can match the payload to its subscription.
                            realtimeMockDataListener.onOrderBook(map.value,getDataMock)
                        }
                    }
                }
                if (map.key == "CHANNEL_TYPE_TRADE" || map.key == "CHANNEL_TYPE_CHART" ) {
                    // Strips the channel prefix to get the pair. "market:trade-activity-XYZ"
                    // becomes "XYZ", and "chart:tick-XYZ" also becomes "XYZ". Both read the same
                    // trade files.
                    var pair = if(map.key == "CHANNEL_TYPE_TRADE") map.value.replace("market:trade-activity-","") else map.value.replace("chart:tick-","")

                    // SEND TO LISENET
                    if (::realtimeMockDataListener.isInitialized) {
                        // Every branch makes the same call; the output shape is chosen inside
                        // buildTradeChartData by the channel key.
                        val trades = if(map.key == "CHANNEL_TYPE_TRADE") {
                            buildTradeChartData(pair,map.key)
                        } else if(map.key == "CHANNEL_TYPE_CHART"){
                            buildTradeChartData(pair,map.key)
                        } else buildTradeChartData(pair,map.key)

                        if (map.key == "CHANNEL_TYPE_TRADE"){
                            // The list's toString joins each element's JSON form inside brackets
                            // with commas, which gives JSON array text. An empty result arrives as
                            // "[]".
                            realtimeMockDataListener.onTrades(map.value,trades.toString())
                        } else if (map.key == "CHANNEL_TYPE_CHART"){
                            realtimeMockDataListener.onChart(map.value,trades.toString())
                        }

                    }
                }
                if (map.key == "CHANNEL_TYPE_MARKET_SUMMARIES"){
                    // Function => Summary
                    val items = buildMarketSummaries()
                    if (::realtimeMockDataListener.isInitialized){
                        realtimeMockDataListener.onMarketSummaries(map.value,items.toString())
                    }
                }
                if (map.key == "CHANNEL_TYPE_MARKET_SUMMARIES_US_STOCK"){
                   // Ignores the map value. The payload covers the whole cached US stock list, not
                   // one channel.
                   sendUsStockSummary()
                }
                if (map.key == "CHANNEL_TYPE_CHART_US_STOCK"){
                    // For example, "stock:chart_data-XYZ" becomes symbol "XYZ".
                    val pair = map.value.replace("stock:chart_data-", "")
                    sendStockChartData(pair)
                }
            }
        } catch (e: Exception) {
            // Any exception, such as malformed mock JSON, ends the rest of this tick, including
            // the channels after it; the next tick starts over.
            println("sendMock $e")
        }
    }

    /**
     * Reads one of ten stored trade files for the pair (index 0 to 9). It rebuilds each row with
     * the current time, in seven-column trade form or four-column chart form depending on
     * channelType. If the file is missing, or the channel type is neither, the result is an empty
     * list.
     */
    private fun buildTradeChartData(pair: String,channelType: String): ArrayList<List<JsonPrimitive>> {
            val valRan = (0..9).random()
            // get path file
            val path = "$pair/trade"
            val fileName = "${valRan}_${pair}_trade"
            // GET DATA FRON LOCAL & SEND TO LISENTER
            val checkFile = FileStorage.fileExists(path,fileName)
            // Only one of these two lists is filled for a given channelType; the other stays
            // empty.
            val data = ArrayList<List<JsonPrimitive>>()
            val dataChart = ArrayList<List<JsonPrimitive>>()

            if (checkFile){
                // Every double quote is removed before parsing, so the file must still be a valid
                // JSON array afterwards, for example arrays of numbers.
                val getDataMock = FileStorage.readTextFile(path, fileName).replace("\"","")
                // SEND TO LIStenER
                val dataAraySystem = Json.decodeFromString<JsonArray>(getDataMock)
                for (i in dataAraySystem.indices) {

                    // Each row must have at least seven elements. Indexes 1 and 2 of the file are
                    // not used; they are replaced with fresh time values below.
                    val c = dataAraySystem[i].jsonArray[0].toString()
                    val t = TimeUtils.currentTimeSeconds()
                    // The current seconds value with the digit 1 appended. With t = 1000, f is
                    // "10001".
                    val f = "${TimeUtils.currentTimeSeconds()}1"
                    // toString gives the element's JSON text, which is then wrapped as a string
                    // primitive. So a number 12.5 in the file is sent as the string "12.5".
                    val p = dataAraySystem[i].jsonArray[3].toString()
                    val s = dataAraySystem[i].jsonArray[4].toString()
                    val l = dataAraySystem[i].jsonArray[5].toString()
                    val h = dataAraySystem[i].jsonArray[6].toString()

                if (channelType == "CHANNEL_TYPE_TRADE"){
                    data.add(listOf(
                        JsonPrimitive(c),
                        JsonPrimitive(t),
                        JsonPrimitive(f),
                        JsonPrimitive(p),
                        JsonPrimitive(s),
                        JsonPrimitive(l),
                        JsonPrimitive(h)
                    ))
                } else if (channelType == "CHANNEL_TYPE_CHART"){
                    // Chart rows keep only time, f, and the values taken from indexes 4 and 5 of
                    // the file row.
                    dataChart.add(listOf(
                        JsonPrimitive(t),
                        JsonPrimitive(f),
                        JsonPrimitive(s),
                        JsonPrimitive(l)
                    ))
                }
                }
            }

            return if (channelType == "CHANNEL_TYPE_TRADE") {
                data
            } else {
                dataChart
            }
    }

    /**
     * Builds MockConfig.tickSeconds random summary rows per call, plus extra rows for the filter
     * symbols. The file is checked on every call even though its content is cached, so deleting it
     * stops output.
     */
    private fun buildMarketSummaries(): ArrayList<List<JsonPrimitive>> {
        val data = ArrayList<List<JsonPrimitive>>()
        if (FileStorage.fileExists("/summary", "summary")) {
            if (!::memorySummary.isInitialized) {
                val raw = FileStorage.readTextFile("/summary", "summary")
                memorySummary = Json.decodeFromString(ListSerializer(PairData.serializer()), raw)
            }
            // An empty cached list, or a missing file, returns an empty list that is sent as "[]".
            if (memorySummary.isNotEmpty()) {
                val tickSeconds = MockConfig.tickSeconds
                // If tickSeconds is below 1, the range is empty and no rows are produced.
                for (by in 1..tickSeconds) {
                    val valRand = (0..<memorySummary.size).random()
                    val random = (0..4).random()
                    val dataArray = memorySummary[valRand].data
                    val pair = memorySummary[valRand].pair
                    // Open, high, low and close are each picked from an independent random index 0
                    // to 4. So h is not necessarily the highest value and l is not necessarily the
                    // lowest.
                    val  o = dataArray[random]
                    val h = dataArray[(0..4).random()]
                    val l = dataArray[(0..4).random()]
                    val c = dataArray[(0..4).random()]
                    val vb = Random.nextDouble(1.0,100.00)
                    // The open value must parse as a Double, or the whole tick is aborted by
                    // onTick's catch. Example: o "2.5" with vb 10.0 gives vq 25.0.
                    val vq = o.jsonPrimitive.content.toDouble()*vb
                    data.add(listOf(
                        JsonPrimitive(pair),
                        JsonPrimitive(TimeUtils.currentTimeSeconds()),
                        o.jsonPrimitive,
                        h.jsonPrimitive,
                        l.jsonPrimitive,
                        c.jsonPrimitive,
                        JsonPrimitive(vq),
                        JsonPrimitive(vb),
                    ))
                    // Inside the row loop, each listed symbol that exactly matches a pair (spaces
                    // included) adds another row for every random row. With tickSeconds 3 and
                    // filter "A,B" both found, 3 × (1 + 2) = 9 rows are built.
                    if (MockConfig.symbolFilter.isNotEmpty()) {
                        val symbols = MockConfig.symbolFilter.split(",")
                        for (symbol in symbols.indices) {
                            val pairS = symbols[symbol]
                            val dd = memorySummary.firstOrNull { it.pair == pairS }
                            if (dd != null) {
                                val pairSp = dd.pair
                                // Reuses the same index for open as the random row, and copies its
                                // vq and vb. Volumes therefore match that row, not this pair's own
                                // prices.
                                val o = dd.data[random]
                                val h = dd.data[(0..4).random()]
                                val l = dd.data[(0..4).random()]
                                val c = dd.data[(0..4).random()]
                                data.add(
                                    listOf(
                                        JsonPrimitive(pairSp),
                                        JsonPrimitive(TimeUtils.currentTimeSeconds()),
                                        o.jsonPrimitive,
                                        h.jsonPrimitive,
                                        l.jsonPrimitive,
                                        c.jsonPrimitive,
                                        JsonPrimitive(vq),
                                        JsonPrimitive(vb),
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        return data
    }



    /**
     * Rounds half away from zero to the given number of decimal places and returns plain notation
     * without an exponent. For example, 0.125 with scale 2 gives "0.13", and -0.125 gives "-0.13".
     * A negative scale throws.
     */
    fun roundToScale(unscaledValue: Double, scale: Long): String {
        if (scale < 0) {
            throw ArithmeticException("This method doesn't support negative digit position")
        }
        val num = BigDecimal.fromDouble(unscaledValue)
            .roundToDigitPositionAfterDecimalPoint(scale, RoundingMode.ROUND_HALF_AWAY_FROM_ZERO)
            .toStringExpanded()
        return num
    }

    /**
     * Builds one chart candle from the stored last trade and sends it. The stored trade is never
     * updated, so each tick moves from the file's price rather than from the previous tick. A
     * missing file sends the text "null".
     */
    private fun sendStockChartData(symbol: String) {
        val path = "$symbol/trade_usstock"
        val fileName = "${symbol}_trade"
        val data = if(FileStorage.fileExists(path,fileName)) {
            val getDataMock = FileStorage.readTextFile(path, fileName)
            val lastTrade = Json.decodeFromString(LastTradeUsStock.serializer(),getDataMock)

             val date = Date(System.currentTimeMillis())
            val sdfExclud = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            sdfExclud.timeZone = TimeZone.getTimeZone("UTC")
            // Formatting and then parsing in UTC drops the milliseconds. A parse failure falls
            // back to 0.
            val a = sdfExclud.parse(sdfExclud.format(date))?.time?: 0L

            // Next whole second. A current time of 1000.750 s gives a = 1000000 ms and a timeStamp
            // of 1001.
            val timeStamp = (a / 1000) + 1

            val lastPrice = lastTrade.lastPrice
            val openPrice = lastTrade.openPrice
            val volume = lastTrade.volume

            val valRang = Random.nextBoolean()
            // A move of 0.01% to 0.05% of the last price, with a random sign. With lastPrice 100
            // and 0.0003 the result is 100.03, and with -0.0003 it is 99.97.
            var newValuOnHight = Random.nextDouble(0.0001,0.0005)
            if (!valRang) {
                newValuOnHight *= -1
            }
            val lastPriceCurrent = lastPrice.toDouble()
            var result = lastPriceCurrent+(lastPriceCurrent * newValuOnHight)
            // Because the move is under 1% in size, a negative result can only come from a
            // negative lastPrice. In that case the price is kept unchanged.
            if (result < 0){
                result = lastPriceCurrent
            }

            val resultPrice = result.toString()

            // High and low are set from comparing the new price with the open. With open "100" and
            // result 100.03, high is "100.03" and low is "100".
            val hight = if (result > openPrice.toDouble()) { result.toString() } else openPrice
            val low = if (result > openPrice.toDouble()) { openPrice } else { result.toString() }
            @SuppressLint("ConstantLocale")
            val dateFormat: DateFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Both patterns format the UTC offset. With the timezone set to UTC, XXX writes
                // "Z" and Z writes "+0000".
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
            } else {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            }
            val date2 = Date(timeStamp * 1000)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val time = dateFormat.format(date2)
            // Random trade count from 1 to 9, since the upper bound of nextInt is exclusive.
            val volumeT = Random.nextInt(1,10).toString()

            val chartUsstock = ChartUsStockRealtime(timeStamp = time, openPrice = openPrice, highPrice = hight, lowPrice = low, closePrice = resultPrice, volume = volume, tradeCount = volumeT, volumeWeight = volume )
            Json.encodeToJsonElement(ChartUsStockRealtime.serializer(),chartUsstock)
        } else  {null}
        // SEND
        if (::realtimeMockDataListener.isInitialized){
            val channelName = "stock:chart_data-$symbol"
            // The channel name is rebuilt from the symbol, so it matches the key value that onTick
            // stripped.
            realtimeMockDataListener.onUsStockChart(channelName,data.toString())
        }
    }

    /**
     * Picks memorySummaryUsStock.size random entries, with repeats possible. So in one call some
     * symbols may move twice and others not at all, and the sent list can repeat a symbol. The
     * listener is called even when nothing was built, and then receives "[]".
     */
    private fun sendUsStockSummary(){
        val data = ArrayList<JsonElement>()
        if (FileStorage.fileExists("/summary_usstock", "file_summary_usstock")) {
            if (!::memorySummaryUsStock.isInitialized) {
                val raw = FileStorage.readTextFile("/summary_usstock", "file_summary_usstock")
                memorySummaryUsStock = Json.decodeFromString<MutableList<MarketUsStockRealtime>>(raw)
            }
            if (memorySummaryUsStock.isNotEmpty()) {
                val tickSeconds = memorySummaryUsStock.size
                for (by in 1..tickSeconds) {
                    val valRand = (0..<memorySummaryUsStock.size).random()
                    val pair = memorySummaryUsStock[valRand].symbol
                    val valRang = Random.nextBoolean()
                    // Same ±0.01% to 0.05% step as the chart. It is applied to the cached price,
                    // which is then replaced, so successive moves compound.
                    var newValuOnHight = Random.nextDouble(0.0001,0.0005)
                    if (!valRang) {
                        newValuOnHight *= -1
                    }
                    val lastPriceCurrent = memorySummaryUsStock[valRand].lastPrice.toDouble()
                    val lastPrice = (lastPriceCurrent + (lastPriceCurrent * newValuOnHight)).toString()
                    val timeStamp = memorySummaryUsStock[valRand].timeStamp
                    // The percent shows only this step's move. A factor of 0.0003 gives "0.03%",
                    // and -0.0004 gives "-0.04%".
                    val changePercentage = "${String.format(Locale.US,"%.2f", (newValuOnHight*100))}%"
                    // Only these four fields are set. Any other MarketUsStockRealtime properties
                    // take their declared defaults in the cached copy too.
                    val maketStock = MarketUsStockRealtime(symbol = pair, lastPrice = lastPrice, timeStamp = timeStamp,
                        changePercent = changePercentage)
                    data.add(Json.encodeToJsonElement(MarketUsStockRealtime.serializer(),maketStock))
                    memorySummaryUsStock[valRand] = maketStock
                }
            }
        }
        if(::realtimeMockDataListener.isInitialized){
            realtimeMockDataListener.onUsStockSummary(data.toString())
        }
    }


    /**
     * Does nothing unless started. Otherwise it launches a new coroutine for each call, which
     * waits 3000 ms and then emits one event. The branches call realtimeMockDataListener without
     * an isInitialized check, so it must be assigned before then.
     */
    fun sendPrivateWs(type: MockEvent){
        if (!MockConfig.started) return
        CoroutineScope(Dispatchers.Default).launch {
            delay(3000)
            when (type) {
                is MockEvent.Kyc -> {
                    val getDataMock = FileStorage.readAsset("stock-realtime-kyc.json")
                    realtimeMockDataListener.onKycData(getDataMock)
                }
                is MockEvent.Conversion -> {
                    // The usdToIdr flag chooses which of the two conversion assets is sent
                    // unchanged.
                    val getDataMock = if (type.usdToIdr) {
                        FileStorage.readAsset("stock-realtime-conversion-usd-to-idr.json")
                    } else {
                        FileStorage.readAsset("stock-realtime-conversion-idr-to-usd.json")
                    }
                    realtimeMockDataListener.onConversion(getDataMock)
                }
                is MockEvent.Trade -> {
                    val isAccepted = type.accepted
                    val symbol = type.symbol
                    val qtyType = type.price
                    // A price that does not parse as a number becomes 1.0.
                    val doubleQty = qtyType.toDoubleOrNull() ?: 1.0

                    // Accepted uses a buy-side template, otherwise a sell-side one. Only the
                    // fields assigned below change; everything else is sent as written in the
                    // template.
                    val content = if(isAccepted) {
                        "[\n  {\n    \"eventType\": \"paln_trade_update\",\n    \"trade_update\": {\n      \"order\": {\n        \"created_at\": \"2024-12-09T21:28:15.366950228-05:00\",\n        \"id\": \"af26b748-286b-4dc8-afef-a8a8a2155be4\",\n        \"symbol\": \"AAPL\",\n        \"filled_avg_price\": \"246.89\",\n        \"replaces\": \"\",\n        \"purchase_amount\": \"4.98\",\n        \"asset\": {\n          \"symbol\": \"AAPL\",\n          \"website\": \"https://investor.apple.com/investor-relations/\",\n          \"id\": \"65c61eff7f91cae908a6406d\",\n          \"current_price\": \"246.89\",\n          \"percent_change\": \"1.85%\",\n          \"open_price\": \"246.89\",\n          \"about\": \"Apple Inc. merancang, memproduksi, dan memasarkan beragam perangkat komunikasi seluler, media, dan komputer pribadi. Perusahaan ini juga menjual berbagai perangkat lunak, layanan, aksesori, solusi jaringan, serta konten dan aplikasi digital dari pihak ketiga yang terkait.\",\n          \"name\": \"Apple Inc\",\n          \"icon\" : {\n            \"android\" : \"https:\\/\\/stock-assets.demo-market.example\\/icons\\/AAPL_android_202408191724061802603.svg\",\n            \"ios\" : \"https:\\/\\/stock-assets.demo-market.example\\/icons\\/AAPL_ios_202408191724061802918.png\"\n          }\n        },\n        \"type\": \"market\",\n        \"qty\": null,\n        \"order_class\": \"\",\n        \"canceled_at\": \"0001-01-01T00:00:00Z\",\n        \"extended_hours\": false,\n        \"cancel_requested_at\": \"0001-01-01T00:00:00Z\",\n        \"legs\": null,\n        \"stop_price\": null,\n        \"status\": \"accepted\",\n        \"expired_at\": \"0001-01-01T00:00:00Z\",\n        \"asset_class\": \"us_equity\",\n        \"notional\": \"4.98\",\n        \"commission\": \"0.02\",\n        \"replaced_at\": \"0001-01-01T00:00:00Z\",\n        \"trail_percent\": null,\n        \"trail_price\": null,\n        \"failed_at\": \"0001-01-01T00:00:00Z\",\n        \"filled_at\": \"0001-01-01T00:00:00Z\",\n        \"limit_price\": null,\n        \"order_type\": \"\",\n        \"replaced_by\": \"\",\n        \"submitted_at\": \"2024-12-09T21:28:15.366950228-05:00\",\n        \"updated_at\": \"2024-12-09T21:28:15.368324768-05:00\",\n        \"service_fee\": \"0.02\",\n        \"purchase_amount_before_tax\": \"5.00\",\n        \"order_method\": \"Market Order - Beli\",\n        \"asset_id\": \"b0b6dd9d-8b9b-48a9-ba46-b9d54906e415\",\n        \"client_order_id\": \"o-AAPL-#7422accb-4c97-4e16-87e5-0cd76bb852ed\",\n        \"hwm\": \"0\",\n        \"filled_qty\": \"0\",\n        \"side\": \"buy\",\n        \"time_in_force\": \"day\"\n      },\n      \"event\": \"accepted\",\n      \"event_ulid\": \"01JEQ6AKW9QNJFV3GSZY67RWAW\",\n      \"position_qty\": \"0\",\n      \"price\": \"246.89\",\n      \"at\": \"2024-12-10T02:28:15.371489Z\",\n      \"timestamp\": \"2024-12-09T21:28:15.368423758-05:00\",\n      \"qty\": \"0\",\n      \"account_id\": \"f109e06d-0171-421f-b809-3cf7fe374dba\"\n    }\n  }\n]"
                    } else {
                        "[\n  {\n    \"eventType\": \"paln_trade_update\",\n    \"trade_update\": {\n      \"order\": {\n        \"created_at\": \"2024-12-09T21:32:59.753101324-05:00\",\n        \"id\": \"25bb4287-ceed-4b63-b473-8528b659ada2\",\n        \"symbol\": \"AAPL\",\n        \"filled_avg_price\": \"246.89\",\n        \"replaces\": \"\",\n        \"purchase_amount\": \"0.00\",\n        \"asset\": {\n          \"symbol\": \"AAPL\",\n          \"website\": \"https://investor.apple.com/investor-relations/\",\n          \"id\": \"65c61eff7f91cae908a6406d\",\n          \"current_price\": \"246.89\",\n          \"percent_change\": \"1.85%\",\n          \"open_price\": \"246.89\",\n          \"about\": \"Apple Inc. merancang, memproduksi, dan memasarkan beragam perangkat komunikasi seluler, media, dan komputer pribadi. Perusahaan ini juga menjual berbagai perangkat lunak, layanan, aksesori, solusi jaringan, serta konten dan aplikasi digital dari pihak ketiga yang terkait.\",\n          \"name\": \"Apple Inc\",\n          \"icon\" : {\n            \"android\" : \"https:\\/\\/stock-assets.demo-market.example\\/icons\\/AAPL_android_202408191724061802603.svg\",\n            \"ios\" : \"https:\\/\\/stock-assets.demo-market.example\\/icons\\/AAPL_ios_202408191724061802918.png\"\n          }\n        },\n        \"type\": \"market\",\n        \"qty\": \"0.020479262\",\n        \"order_class\": \"\",\n        \"canceled_at\": \"0001-01-01T00:00:00Z\",\n        \"extended_hours\": false,\n        \"cancel_requested_at\": \"0001-01-01T00:00:00Z\",\n        \"legs\": null,\n        \"stop_price\": null,\n        \"status\": \"accepted\",\n        \"expired_at\": \"0001-01-01T00:00:00Z\",\n        \"asset_class\": \"us_equity\",\n        \"notional\": null,\n        \"commission\": \"0\",\n        \"replaced_at\": \"0001-01-01T00:00:00Z\",\n        \"trail_percent\": null,\n        \"trail_price\": null,\n        \"failed_at\": \"0001-01-01T00:00:00Z\",\n        \"filled_at\": \"0001-01-01T00:00:00Z\",\n        \"limit_price\": null,\n        \"order_type\": \"\",\n        \"replaced_by\": \"\",\n        \"submitted_at\": \"2024-12-09T21:32:59.753101324-05:00\",\n        \"updated_at\": \"2024-12-09T21:32:59.753854654-05:00\",\n        \"service_fee\": \"0.00\",\n        \"purchase_amount_before_tax\": \"0.00\",\n        \"order_method\": \"Market Order - Jual\",\n        \"asset_id\": \"b0b6dd9d-8b9b-48a9-ba46-b9d54906e415\",\n        \"client_order_id\": \"o-AAPL-#a054671a-561b-4194-b330-053bc37c900d\",\n        \"hwm\": \"0\",\n        \"filled_qty\": \"0\",\n        \"side\": \"sell\",\n        \"time_in_force\": \"day\"\n      },\n      \"event\": \"accepted\",\n      \"event_ulid\": \"01JEQ6K9KBNPX1K72AADC8TTVH\",\n      \"position_qty\": \"0\",\n      \"price\": \"246.89\",\n      \"at\": \"2024-12-10T02:32:59.756616Z\",\n      \"timestamp\": \"2024-12-09T21:32:59.753962844-05:00\",\n      \"qty\": \"0\",\n      \"account_id\": \"f109e06d-0171-421f-b809-3cf7fe374dba\"\n    }\n  }\n]"
                    }
                    // Set Dynamic
                    val data = Json.decodeFromString(ListSerializer(TradeRealtimeResponseItem.serializer()),content)
                    val tu = data.first().tradeUpdate
                    // The template's trade price is the divisor and multiplier below; if it is
                    // missing, 0.0 is used.
                    val qty = tu?.price?.toDouble() ?: 0.0
                    val resultMarketFree: Double
                    var feeIdr: Double
                    val amountBeforeTax: Double
                    if (isAccepted) {
                        // Example with doubleQty 5.0: 5 / 1.005 × 0.005 ≈ 0.02488. That is above
                        // 0.01 and rounds to 0.02.
                        var feeIdra = doubleQty / (1 + 0.005) * 0.005
                        if (feeIdra < 0.01) {
                            feeIdra = 0.01
                        }
                        resultMarketFree = roundToScale(feeIdra, 2).toDouble()
                        // With template price 200: (5.0 − 0.02) / 200 = 0.0249, which is later
                        // written as filledQty.
                        feeIdr = (doubleQty - resultMarketFree) / (qty)
                        amountBeforeTax = doubleQty
                    } else {
                        // Example with doubleQty 0.1 and price 200: amountBeforeTax is 20. 20 ×
                        // 0.005 = 0.1, so resultMarketFree is 0.1 and feeIdr is 19.9.
                        amountBeforeTax = BigDecimal.fromDouble(doubleQty)
                            .multiply(BigDecimal.fromDouble(qty))
                            .toStringExpanded()
                            .toDouble()
                        var feeIdra = amountBeforeTax * 0.005
                        if (feeIdra < 0.01) {
                            feeIdra = 0.01
                        }
                        resultMarketFree = roundToScale(feeIdra, 2).toDouble()
                        feeIdr = BigDecimal.fromDouble(amountBeforeTax)
                            .subtract(BigDecimal.fromDouble(resultMarketFree))
                            .toStringExpanded()
                            .toDouble()
                    }
                    // Keeps feeIdr from going below zero, for example when the minimum 0.01 is
                    // larger than the amount.
                    if (feeIdr < 0) {
                        feeIdr = 0.0
                    }
                    // Accepted example: 4.98. Otherwise feeIdr divided by price, for example 19.9
                    // / 200 = 0.0995, which only goes into notional.
                    val purchaseAmount =
                        if (isAccepted) (doubleQty - resultMarketFree) else (feeIdr / qty)

                    // Only the asset's symbol is replaced; the order's own symbol stays as in the
                    // template.
                    tu?.order?.asset?.symbol = symbol.uppercase()
                    tu?.order?.commission = roundToScale(resultMarketFree, 3)
                    tu?.order?.serviceFee = roundToScale(resultMarketFree, 3)
                    tu?.order?.purchaseAmountBeforeTax = roundToScale(amountBeforeTax, 3)
                    tu?.order?.purchaseAmount = roundToScale(
                        if (isAccepted) purchaseAmount else feeIdr,
                        3
                    )
                    tu?.order?.notional = roundToScale(purchaseAmount, 3)
                    // Nine decimal places for quantity, three for money fields. In the accepted
                    // example, filledQty is "0.024900000", purchaseAmount is "4.980" and
                    // amountBeforeTax is "5.000".
                    tu?.order?.filledQty = roundToScale(if (isAccepted) feeIdr else doubleQty, 9)
                    tu?.order?.qty = if (isAccepted) "" else qtyType
                    // The template says accepted; these two assignments turn it into a fill event.
                    tu?.order?.status = "filled"
                    tu?.event = "fill"

                    // Re-encodes the changed objects so the listener gets the same list-of-updates
                    // shape it would parse from a template.
                    val dataString = Json.encodeToString(ListSerializer(TradeRealtimeResponseItem.serializer()), data)

                    realtimeMockDataListener.onTradeUpdate(dataString)
                }
                is MockEvent.Cancel -> {
                    // Inserts the caller's client order id into the placeholder so the cancel
                    // event matches the order it refers to.
                    val getDataMock = FileStorage.readAsset("stock-realtime-trade-canceled.json")
                        .replace("CLIENT_ORDER_ID_REPLACE", type.clientOrderId)
                    realtimeMockDataListener.onTradeCanceled(getDataMock)
                }
                is MockEvent.CryptoOrder -> {
                    // The order's update as the order screens parse it (a list of app.order.model.OpenOrderUpdate).
                    val order = org.json.JSONObject().put("orderId", type.orderId).put("symbol", type.symbol).put("side", type.side)
                        .put("executedQty", type.executedQty).put("unfilledQty", "0").put("price", type.price).put("status", "DONE")
                    // Wraps the order in a one-element array under eventType "order_update".
                    // unfilledQty is always "0" and status is always "DONE", so every mocked
                    // crypto order is reported as fully executed.
                    realtimeMockDataListener.onOrderUpdate(org.json.JSONArray().put(org.json.JSONObject().put("eventType", "order_update").put("order", order)).toString())
                }
            }
        }
    }

}
