/*
 * Gson model of an order's asset. Only icon is readable from outside. It defaults to an empty
 * Icon, and the other fields are private.
 */
package market.order.model

import com.google.gson.annotations.SerializedName

data class Asset(

    @SerializedName("id")
    private val id: String? = null,

    @SerializedName("symbol")
    private val symbol: String? = null,

    @SerializedName("name")
    private val name: String? = null,

    @SerializedName("icon")
    val icon: Icon? = Icon(),

    @SerializedName("about")
    private val about: String? = null,

    @SerializedName("website")
    private val website: String? = null,
)
