package charttime

/** The chart time helpers (resolution of an interval, its start time, the current unix time), under the name the pro market detail reads them by. */
typealias ChartTimeModel = app.chart.time.ChartTimeUtils
