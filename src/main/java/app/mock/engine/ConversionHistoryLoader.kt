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
        // conversion_type comes from the query string, not the body; any other or absent value
        // serves conversion-history.json.
        return when (conversionType) {
            "usdidr" -> FileStorage.readAsset("conversion-history-usdidr.json")
            "idrusd" -> FileStorage.readAsset("conversion-history-idrusd.json")
            else -> FileStorage.readAsset("conversion-history.json")
        }
    }
}
