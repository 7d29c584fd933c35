package quickbuy2

import app.guide.AssetModel
import jc.b_2

//
// Quick Buy - Pending response
//
data class PendingQuickBuyResponse(
    @b_2("id")
    val id: String?,

    @b_2("transaction_id")
    val transactionId: String?,

    @b_2("payment_channel")
    val paymentChannel: String?,

    @b_2("vendor_name")
    val vendorName: String?,

    @b_2("amount")
    val amount: Int?,

    @b_2("status")
    val status: String?,

    @b_2("payment_channel_icon")
    val channelIcon: AssetModel?,

    @b_2("payment_code")
    val paymentCode: String?,

    @b_2("VaName")
    val vaName: String?,

    @b_2("PaymentExpiredAt")
    val expiredAt: String?
)
