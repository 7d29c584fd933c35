/*
 * Gson-mapped, serializable record of a payment transaction's status as the JSON reports it, from
 * time, ids and status codes to the gross amount, fraud status and currency.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each field is a nullable String defaulting to null, so amounts and codes stay as text and keys
 * missing from the JSON stay null.
 */
data class DepositGopayStatus(
    @SerializedName("transaction_time")
    var transactionTime: String? = null,

    @SerializedName("transaction_status")
    var transactionStatus: String? = null,

    @SerializedName("transaction_id")
    var transactionId: String? = null,

    @SerializedName("status_message")
    var statusMessage: String? = null,

    @SerializedName("status_code")
    var statusCode: String? = null,

    @SerializedName("signature_key")
    var signatureKey: String? = null,

    @SerializedName("payment_type")
    var paymentType: String? = null,

    @SerializedName("order_id")
    var orderId: String? = null,

    @SerializedName("merchant_id")
    var merchantId: String? = null,

    @SerializedName("gross_amount")
    var grossAmount: String? = null,

    @SerializedName("fraud_status")
    var fraudStatus: String? = null,

    @SerializedName("currency")
    var currency: String? = null
) : Serializable
