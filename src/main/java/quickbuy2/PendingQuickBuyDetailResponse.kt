package quickbuy2

import app.accordion.model2.AccordionModel
import java.io.Serializable
import com.google.gson.annotations.SerializedName

//
// Quick Buy Pending - Detail response
//
data class PendingQuickBuyDetailResponse(
    @SerializedName("id")
    val id: String? = "0ced32be-75d6-4bad-8750-3ff3c0b0638c",

    @SerializedName("payment_code")
    val paymentCode: String? = "1234567890",

    @SerializedName("amount")
    val amount: String? = "50000000",

    @SerializedName("va_name")
    val vaName: String? = "ACME PAY",

    @SerializedName("expired_at")
    val expiredAt: String? = "1751273819",

    @SerializedName("status")
    val status: String? = "waiting",

    @SerializedName("transaction_id")
    val transactionId: String? = "usdtidr-190293",

    @SerializedName("purchase_info")
    val purchaseInfo: PurchaseInfoModel?,

    @SerializedName("channel")
    val channel: PaymentChannelModel?,

    @SerializedName("instruction")
    val instruction: ArrayList<AccordionModel>,

    @SerializedName("confirmation_notes")
    val confirmationNotes: String? = "<p>This value is an estimation of the assets you will receive. The final value may change as the USDT price changes.</p>"
) : Serializable
