package app.status.model

import jc.b_2

/**
 * change and changePercent are Doubles, while lastPrice stays a string.
 */
data class AssetTradeModel(
        @b_2("id")
        var id: String? = null,
        @b_2("pair")
        var pair: String? = null,
        @b_2("change")
        var change: Double? = null,
        @b_2("change_percent")
        var changePercent: Double? = null,
        @b_2("last_price")
        var lastPrice: String? = null
)
