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
        // One conversion (internal_conversion_id): one sent in this process, or else conversion-history.json's of that id
        // (it holds every fixture conversion, each under its own id), is answered as itself; an unknown id gets none.
        queryItem["internal_conversion_id"]?.let { id ->
            val all = org.json.JSONObject(FileStorage.readAsset("conversion-history.json"))
            val rows = all.getJSONObject("data").getJSONArray("conversions")
            val conversion = ConvertLoader.conversions[id]
                ?: (0 until rows.length()).map { rows.getJSONObject(it) }.firstOrNull { it.getString("internal_conversion_id") == id }?.let { dated(it) }
            return all.apply { getJSONObject("data").put("conversions", org.json.JSONArray().apply { conversion?.let { put(it) } }) }.toString()
        }
        // conversion_type comes from the query string, not the body; any other or absent value (the filter's
        // All, "idrusd,usdidr", is sent as none) serves conversion-history.json, which holds both types.
        val fixture = when (conversionType) {
            "usdidr" -> FileStorage.readAsset("conversion-history-usdidr.json")
            "idrusd" -> FileStorage.readAsset("conversion-history-idrusd.json")
            else -> FileStorage.readAsset("conversion-history.json")
        }
        // The first page lists the conversions sent in this process of that type and status (any for none; one of those
        // of a list such as "PENDING,SUCCESS,FAILED"), newest first, before the fixture's, those submitted from start= to end=.
        val sent = ConvertLoader.conversions.values.toList().reversed().filter { conversion ->
            conversionType !in listOf("usdidr", "idrusd") || conversion.getString("conversion_type") == conversionType
        }.filter { queryItem["status"].isNullOrEmpty() || queryItem["status"]!!.split(',').any { status -> it.getString("status").equals(status, true) } }
        // Every conversion is on the first page: a later one holds none.
        if ((queryItem["page"] ?: "1") != "1") return org.json.JSONObject(fixture).apply { getJSONObject("data").put("conversions", org.json.JSONArray()) }.toString()
        return org.json.JSONObject(fixture).apply {
            getJSONObject("data").put("conversions", org.json.JSONArray((sent + getJSONObject("data").getJSONArray("conversions").let { rows -> (0 until rows.length()).map { dated(rows.getJSONObject(it)) } })
                .filter { MockEndpoints.sentRange(endPoint, it.getString("submit_time")) }))
        }.toString()
    }

    /** A fixture conversion's dates of late (MockEndpoints.recentStock), the same in the lists and its detail. */
    private fun dated(conversion: org.json.JSONObject) = MockEndpoints.recentStock(conversion, MockEndpoints.CONVERSIONS_NEWEST, "updated_at", "submit_time", "success_time")
}
