/*
 * One depth level: a price and its total order, both kept as strings.
 */
package chart.model

data class OrderModel(
    val price: String,
    val totalOrder: String
)
