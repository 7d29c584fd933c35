/*
 * Parses a JSON array of realtime conversion entries with Gson and returns just the first entry's
 * conversionStatus, wrapped in a one-item list.
 */
package app.conversion2

import app.conversion.ConversionStatusFromRealtimeData
import app.conversion.ConversionStatusResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

object ConversionStatusParser {
    @JvmStatic
    fun parseConversionStatus(json: String?): List<ConversionStatusResponse>? {
        val list: List<ConversionStatusFromRealtimeData>? = if (json != null) try {
            val type = object : TypeToken<List<ConversionStatusFromRealtimeData>>() {}.type
            Gson().fromJson<List<ConversionStatusFromRealtimeData>>(json, type)
        } catch (e: JsonParseException) {
            null
        } else {
            null
        }

        if (list != null) {
            if (list.isNotEmpty()) {
                val firstItem = list.first()
                // Later entries are ignored, and a null status on the first entry gives null.
                return firstItem.conversionStatus?.let { listOf(it) }
            }
        }
        // Null here covers null input, malformed JSON, a JSON null and an empty array.
        return null
    }
}
