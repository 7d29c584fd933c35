package app.mock.engine

import app.context.FileStorage
import app.context.UrlWrapper

class ConversionHistoryLoader(private val endPoint: String) : () -> String {

    override fun invoke(): String {
        val urlParser        = UrlWrapper(endPoint)
        val queryItem        = urlParser.getQueryParams()
        val conversionType   = queryItem["conversion_type"]
        println("endPoint = $endPoint")
        println("queryItem = $queryItem")
        println("conversionType = $conversionType")
        // A conversion sent in this process (internal_conversion_id) is answered as itself.
        ConvertLoader.conversions[queryItem["internal_conversion_id"]]?.let { conversion ->
            return org.json.JSONObject(FileStorage.readAsset("conversion-history.json"))
                .apply { getJSONObject("data").put("conversions", org.json.JSONArray().put(conversion)) }.toString()
        }
        // conversion_type comes from the query string, not the body; any other or absent value
        // serves conversion-history.json.
        return when (conversionType) {
            "usdidr" -> FileStorage.readAsset("conversion-history-usdidr.json")
            "idrusd" -> FileStorage.readAsset("conversion-history-idrusd.json")
            else -> FileStorage.readAsset("conversion-history.json")
        }
    }
}
