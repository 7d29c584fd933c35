/*
 * One chart point from Gson, with epoch, price and volume each held as a nullable string.
 */
package app.market7

import com.google.gson.annotations.SerializedName

data class RealtimeChart (
    @SerializedName("epoch") var epoch: String? = null,
    @SerializedName("price") var price: String? = null,
    @SerializedName("vol") var vol: String? = null
)
