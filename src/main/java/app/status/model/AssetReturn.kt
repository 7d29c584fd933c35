package app.status.model

import jc.b_2

/**
 * If no data is given, assetReturnDetails starts as an empty list, not null.
 */
data class AssetReturn (
        @b_2("last_update")
        val lastUpdate: String? = null,
        @b_2("data")
        val assetReturnDetails: ArrayList<AssetReturnDetail> = ArrayList()
)
