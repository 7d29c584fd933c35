/*
 * Gson model holding an icon's android string, null when absent.
 */
package market.order.model

import com.google.gson.annotations.SerializedName

data class Icon(
    @SerializedName("android")
    val android: String? = null
)
