package app.status.model

import jc.b_2

/**
 * There are no defaults, so all five fields must be supplied to construct one.
 */
data class AssetReturnDetail (
        @b_2("day")
        var day: String,
        @b_2("pnl_percent")
        var pnlPercent: String,
        @b_2("change")
        var change: String,
        @b_2("title")
        var title: String,
        @b_2("desc")
        var desc: String
)
