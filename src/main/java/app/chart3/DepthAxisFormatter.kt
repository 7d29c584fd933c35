package app.chart3

import g7.a_2
import i7.c_2

/**
 * The depth chart's x-axis labels: x value i is the price at xLabels[i] (the buy prices reversed,
 * then the sell prices, as DepthChartLoader builds them); values outside the list get no label.
 */
class DepthAxisFormatter(private val fragment: DepthChartFragment) : c_2 {
    override fun a(value: Float, axis: a_2?): String =
        fragment.xLabels.getOrNull(value.toInt()) ?: ""
}
