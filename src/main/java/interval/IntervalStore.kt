package interval

import chart.model.ChartInterval

/** The chart's time frames as the market detail screen starts them. */
object IntervalStore {
    /** A fresh list of the default time frames on each read (ChartInterval.ChartIntervalDefaults). */
    val defaultIntervals: ArrayList<ChartInterval>
        get() = ChartInterval.ChartIntervalDefaults.createDefaultIntervals()
}
