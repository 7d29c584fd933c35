/*
 * Wraps a list of return entries with their update time; the list defaults to empty, not null.
 */
package app.status.model

import com.google.gson.annotations.SerializedName

data class AssetReturn (
        @SerializedName("last_update")
        val lastUpdate: String? = null,
        @SerializedName("data")
        val assetReturnDetails: ArrayList<AssetReturnDetail> = ArrayList()
)
