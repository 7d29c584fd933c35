/*
 * Plain value holding an index, a return day, a percentage and period text.
 */
package portfolio3

data class PortfolioPeriodShare(
    val index: Int,
    val returnDay: String,
    val percentage: Double,
    val periodDescription: String
)
