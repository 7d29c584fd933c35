package quickbuy2

import com.google.gson.annotations.SerializedName

//
// Quick Buy - Buy Request
//
data class QuickBuyRequest(
    @SerializedName("pair")
    val pair: String,

    @SerializedName("amount")
    val amount: Int,

    @SerializedName("payment_channel")
    val paymentChannel: String
)
