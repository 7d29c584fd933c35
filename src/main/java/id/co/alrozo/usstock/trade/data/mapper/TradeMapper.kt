package id.co.alrozo.usstock.trade.data.mapper

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import market.order.model.TradeAsset

/**
 * Returns null for a null receiver or malformed JSON; other exceptions still propagate.
 */
fun String?.parseAssets(): List<TradeAsset>? {
    return try {
        this?.let {
            val listType = object :
                TypeToken<List<TradeAsset?>?>() {}.type
            Gson().fromJson<List<TradeAsset>>(it, listType)
        }
    } catch (e: JsonParseException) {
        null
    }
}

/** The same parse, for the callers that pass the JSON as an argument. */
@JvmName("parseAssetsOf")
fun parseAssets(json: String?): List<TradeAsset>? = json.parseAssets()
