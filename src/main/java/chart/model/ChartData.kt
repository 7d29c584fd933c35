/*
 * Groups the chart's inputs; every field is optional and the time frame defaults to "1d".
 */
package chart.model

data class ChartData(
    val candleData: ArrayList<CandleData>? = null,
    val depthData: DepthData? = null,
    val selectedTimeFrame: String = "1d",
    val chartURL: String? = null
)
