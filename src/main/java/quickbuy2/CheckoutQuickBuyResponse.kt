/*
 * Gson target for a quick-buy checkout reply, keeping only its id.
 */
package quickbuy2

import com.google.gson.annotations.SerializedName

data class CheckoutQuickBuyResponse(
    @SerializedName("id")
    val id: String?,
)
