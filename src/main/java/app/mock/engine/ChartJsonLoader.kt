package app.mock.engine

import app.context.FileStorage
import java.net.URL

class ChartJsonLoader(private val param: String, private val endpoint: String) : () -> String {

    override fun invoke(): String {
        println("endPoint = $endpoint")
        val url = URL(endpoint)
        val path = MockResponseHelper.pathSegment(4, url.path ?: "").also { println("stockSymbol = $it") }
        // When pathSegment(4) finds no segment, the aapl chart is served; otherwise the segment is
        // lowercased into the file name.
        return if (path != null) FileStorage.readAsset("chart-${path.lowercase()}.json") else FileStorage.readAsset("chart-aapl.json")
    }
}
