/*
 * Turns a legend row click into a chart selection change and updates the legend's selectedItem to
 * match.
 */
package id.co.alrozo.feature.fund.portfolio.ui.charts.piechart

/**
 * Selection listener for legend item clicks and dual synchronization
 * between [CustomPieChart] and [CustomPieLegend].
 */
class LegendItemSelectionListener(
    private val legend: CustomPieLegend,
    private val chartCallback: OnSliceSelectedListener,
) : LegendItemView.OnLegendItemClickListener {

    override fun onItemClick(item: LegendItemView) {
        // Clicking a different row toggles the old row's highlight and sends the new row's
        // position, for example 2 for the third row.
        if (legend.selectedItem != item) {
            legend.selectedItem?.toggleHighlight()
            chartCallback.onSliceSelected(legend.items.indexOf(item))
            legend.selectedItem = item
        } else {
            // Clicking the selected row again sends null and clears the selection.
            chartCallback.onSliceSelected(null)
            legend.selectedItem = null
        }
    }
}
