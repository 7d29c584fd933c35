package app.earn.asset

import jc.b_2

/**
 * Groups the asset list with totals and FAQ text. Any of these may be null.
 */
data class AssetSummary(
    @b_2("assets")
    val assets: List<Asset>?,
    @b_2("summary")
    val summary: Summary?,
    @b_2("faq")
    val faq: String?,
)
