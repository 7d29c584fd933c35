/*
 * Holds one return entry. Each field is a non-null String with no default, so all five must be
 * given when it is built in code.
 */
package app.status.model

import com.google.gson.annotations.SerializedName

data class AssetReturnDetail (
        @SerializedName("day")
        var day: String,
        @SerializedName("pnl_percent")
        var pnlPercent: String,
        @SerializedName("change")
        var change: String,
        @SerializedName("title")
        var title: String,
        @SerializedName("desc")
        var desc: String
)
