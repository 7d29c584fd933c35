/*
 * Mutable label, required value and selection flag; unselected by default.
 */
package market.order.model

data class AssetPercentageModel(
    var text: String? = null,
    var value: Double,
    var selected: Boolean = false
)
