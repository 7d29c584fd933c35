/*
 * Gson-mapped asset reference with id, ticker symbol, name and icon, each null when absent.
 */
package app.model2

import app.market.stream.Icon2
import com.google.gson.annotations.SerializedName

data class Asset(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("symbol")
    val symbol: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("icon")
    val icon: Icon2? = null
)
