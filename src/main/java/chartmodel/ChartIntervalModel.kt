package chartmodel

/** The chart's selected interval, the record the stored chart settings hold. */
typealias ChartIntervalModel = chart.model.ChartInterval
