/*
 * Order-book depth: ask and bid order lists plus a change-percent value kept as text.
 */
package chart.model

data class DepthData(
    val changePercent: String,
    val ask: List<OrderModel>,
    val bid: List<OrderModel>
)
