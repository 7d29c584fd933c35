package quickbuy2

import app.guide.AssetModel
import com.google.gson.annotations.SerializedName

//
// Quick Buy - Pending response
//
data class PendingQuickBuyResponse(
    @SerializedName("id")
    val id: String?,

    @SerializedName("transaction_id")
    val transactionId: String?,

    @SerializedName("payment_channel")
    val paymentChannel: String?,

    @SerializedName("vendor_name")
    val vendorName: String?,

    @SerializedName("amount")
    val amount: Int?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("payment_channel_icon")
    val channelIcon: AssetModel?,

    @SerializedName("payment_code")
    val paymentCode: String?,

    @SerializedName("VaName")
    val vaName: String?,

    @SerializedName("PaymentExpiredAt")
    val expiredAt: String?
)
