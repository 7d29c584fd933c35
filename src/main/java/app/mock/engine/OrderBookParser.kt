package app.mock.engine

import app.context.FileStorage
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
    private var book = FileStorage()
    private var defaultPair = "btcidr"
    private var defaultSymbol = "AAPL"
    // Keys missing from the target classes are skipped instead of failing the decode.
    private val json = Json { ignoreUnknownKeys = true }
    private val bookDepth = 5
    private val maxOrders = 50
    private val pageSize = 10
    private var counter: Int =0
    private val precision = 6

    /**
     * Entries are raw JsonElement values, so their inner layout is not checked when decoding.
     */
    private var askOrders = ArrayList<JsonElement>()
    private var bidOrders = ArrayList<JsonElement>()
    private val tradeOrders = ArrayList<JsonElement>()
}
