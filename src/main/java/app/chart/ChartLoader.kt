package app.chart

/**
 * The market chart's data request, as the market detail screens take its answer.
 */
class ChartLoader {
    /** Told the chart data's raw JSON text, and whether the request succeeded. */
    interface ResponseCallback {
        fun onChartResponse(response: String, success: Boolean)
    }
}
