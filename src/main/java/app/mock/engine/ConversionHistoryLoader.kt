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
        val fixture = when (conversionType) {
            "usdidr" -> FileStorage.readAsset("conversion-history-usdidr.json")
            "idrusd" -> FileStorage.readAsset("conversion-history-idrusd.json")
            else -> FileStorage.readAsset("conversion-history.json")
        }
        // The first page lists the conversions sent in this process of that type and status (any for none), newest first, before the fixture's.
        val sent = ConvertLoader.conversions.values.toList().reversed().filter { conversion ->
            conversionType !in listOf("usdidr", "idrusd") || conversion.getString("conversion_type") == conversionType
        }.filter { queryItem["status"].isNullOrEmpty() || it.getString("status").equals(queryItem["status"], true) }
        if ((queryItem["page"] ?: "1") != "1") return fixture
        return org.json.JSONObject(fixture).apply {
            getJSONObject("data").put("conversions", org.json.JSONArray(sent + getJSONObject("data").getJSONArray("conversions").let { rows -> (0 until rows.length()).map { rows.get(it) } }))
        }.toString()
    }
}
