package quickbuy2

import com.google.gson.annotations.SerializedName

//
// Quick Buy - Retry request
//
data class RetryQuickBuyRequest(
    @SerializedName("id")
    val id: String
)
