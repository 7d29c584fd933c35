package quickbuy2

import app.accordion.model2.AccordionModel
import java.io.Serializable
import jc.b_2

//
// Quick Buy Pending - Detail response
//
data class PendingQuickBuyDetailResponse(
    @b_2("id")
    val id: String? = "0ced32be-75d6-4bad-8750-3ff3c0b0638c",

    @b_2("payment_code")
    val paymentCode: String? = "1234567890",

    @b_2("amount")
    val amount: String? = "50000000",

    @b_2("va_name")
    val vaName: String? = "ACME PAY",

    @b_2("expired_at")
    val expiredAt: String? = "1751273819",

    @b_2("status")
    val status: String? = "waiting",

    @b_2("transaction_id")
    val transactionId: String? = "usdtidr-190293",

    @b_2("purchase_info")
    val purchaseInfo: PurchaseInfoModel?,

    @b_2("channel")
    val channel: PaymentChannelModel?,

    @b_2("instruction")
    val instruction: ArrayList<AccordionModel>,

    @b_2("confirmation_notes")
    val confirmationNotes: String? = "<p>This value is an estimation of the assets you will receive. The final value may change as the USDT price changes.</p>"
) : Serializable
