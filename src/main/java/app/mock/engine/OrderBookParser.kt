package app.mock.engine

import app.context.FileStorage
import app.market.stream.MarketUsStockRealtime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * The fixed SerialName keeps the serialized class name the same even if this class is renamed or
 * moved.
 */
@Serializable
@SerialName("id.co.indodax.indodaxmock.ParseEnggine.OrderBook")
data class OrderBook(val ask: List<JsonElement>, val bid: List<JsonElement>)

class OrderBookParser {
    val fileStorage = FileStorage
    var defaultPair = "btcidr"
    var defaultSymbol = "AAPL"
    // Keys missing from the target classes are skipped instead of failing the decode.
    val json = Json { ignoreUnknownKeys = true }
    val bookDepth = 5
    val maxOrders = 50
    val tradeCount = 10
    var counter: Int =0
    val summaryDataCount = 6

    /**
     * Entries are raw JsonElement values, so their inner layout is not checked when decoding.
     */
    var askOrders = ArrayList<JsonElement>()

    /** The US stock summary rows, one per symbol, that UsStockParseJob writes out. */
    var bidOrders = ArrayList<MarketUsStockRealtime>()
    private val tradeOrders = ArrayList<JsonElement>()
}

/** Makes sure the mock data folder [folder] exists ([FileStorage.ensureFolder]). */
fun FileStorage.folder(folder: String) = ensureFolder(folder)
