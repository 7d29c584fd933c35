package app.direction

/**
 * The chart-type menu at the bottom of the chart, without the indicator panel (as [DownDirection]),
 * as the demo market detail sets up its chart.
 */
class ChartTypeSelector : Direction {
    override var value: String = "DOWN"
}
