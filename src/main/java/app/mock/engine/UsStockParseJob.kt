/*
 * Builds mock US stock files for each listed item. For every symbol it records a realtime entry on
 * the store's bidOrders. It writes one trade file with a random volume and side, unless that file
 * already exists. After each symbol it reports progress, and it finally writes the collected
 * realtime entries as one summary file when none exists yet.
 */
package app.mock.engine

import android.os.Build
import app.market.stream.LastTradeUsStock
import app.market.stream.MarketUsStockItem
import app.market.stream.MarketUsStockRealtime
import app.mock.progress.ProgressListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.random.Random
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class UsStockParseJob(
    private val items: List<MarketUsStockItem>,
    private val store: OrderBookParser,
    private val progress: ProgressListener
) : suspend (CoroutineScope) -> Unit {

    /** The form the mock settings launch it in: as a coroutine body, with no continuation yet. */
    constructor(
        items: List<MarketUsStockItem>,
        store: OrderBookParser,
        progress: ProgressListener,
        @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
    ) : this(items, store, progress)

    /** Runs the job as the launched coroutine's body. */
    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    /**
     * This is not a suspending function, so when invoked as a coroutine body it blocks that
     * coroutine's thread until every item and the summary are done.
     */
    fun run() {
        val initData = items
        val iterator = initData.iterator()
        val maxData = initData.size
        var countData = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            // defaultSymbol is set on the store and read back for the folder paths, so its value
            // decides where this symbol's files go.
            store.defaultSymbol = item.symbol
            val path = store.defaultSymbol
            store.fileStorage.folder(path)
            store.fileStorage.folder("$path/trade_usstock")

            // Entries are added for every item, even when its trade file already exists. They
            // accumulate on the store across calls.
            store.bidOrders.add(
                MarketUsStockRealtime(
                    symbol = item.symbol,
                    lastPrice = item.currentPrice,
                    timeStamp = dateFormat(System.currentTimeMillis() / 1000),
                    changePercent = item.changePercent
                )
            )

            val id = "${item.symbol}_trade"
            // The volume is drawn from [1,000, 10,000). Its integer part picks the side: 1235.7
            // gives 1235, which is odd, so "buy".
            val increnPercent =
                Random.nextDouble(1_000.0, 10_000.0)
            val aj = when {
                abs(increnPercent).toInt() % 2 != 0 ->
                    "buy"

                else -> "sell"
            }
            val data = LastTradeUsStock(
                symbol = item.symbol,
                openPrice = item.openPrice,
                lastPrice = item.currentPrice,
                timeStamp = dateFormat(System.currentTimeMillis() / 1000),
                side = aj,
                volume = increnPercent.toString()
            )
            val jsonTrade = Json.encodeToString(LastTradeUsStock.serializer(), data)

            // An existing trade file is kept, so its volume and side stay from the earlier run.
            if (!store.fileStorage.fileExists("${store.defaultSymbol}/trade_usstock", id)) {
                store.fileStorage.writeTextFile("${store.defaultSymbol}/trade_usstock", id, jsonTrade)
            }
            countData++
            progress.onProgress(countData, maxData)
        }
        // The collected entries are written only once. If the summary file exists, this run's
        // entries are not saved.
        if (!store.fileStorage.fileExists("/summary_usstock", "file_summary_usstock")) {
            val jsonBook =
                Json.encodeToString(ListSerializer(MarketUsStockRealtime.serializer()), store.bidOrders)
            store.fileStorage.folder("/summary_usstock")
            store.fileStorage.writeTextFile("/summary_usstock", "file_summary_usstock", jsonBook)
        } else {
            if (UrlGenerator.getLabel()) println("Summary US Stock file already exist")
        }
    }

    // ISO-8601 timestamp; the XXX offset pattern needs API 24
    private fun dateFormat(epochSeconds: Long): String {
        // XXX prints the offset with a colon, like +07:00, while Z prints it without one, like
        // +0700.
        val pattern =
            if (Build.VERSION.SDK_INT >= 24) "yyyy-MM-dd'T'HH:mm:ssXXX" else "yyyy-MM-dd'T'HH:mm:ssZ"
        // Callers pass whole seconds, so the milliseconds are dropped before formatting.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(epochSeconds * 1000))
    }
}
