/*
 * Holds the detail of one DCA plan as Gson maps it from JSON. Each field is nullable and defaults
 * to null, so a missing key leaves that field null. Amounts, prices, profit figures and the cycle
 * count arrive as Strings and must be parsed before any arithmetic. The frequency comes as a
 * nested DcaFrequencyModel, and the current transaction's status, notes and id are flattened into
 * this object.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so equals compares identity and no copy or component
 * functions exist. Code that compares two instances or diffs them in a list sees every pair as
 * different, even when their fields match.
 */
class DcaDetail(
    @SerializedName("dca_id")
    val dcaId:Int? = null,
    @SerializedName("coin_name")
    val coinName:String? = null,
    @SerializedName("coin_img")
    val coinImg:String? = null,
    @SerializedName("coin_id")
    val coinId:String? = null,
    @SerializedName("currency")
    val currency:String? = null,
    @SerializedName("coin_currency")
    val coinCurrency: String? = null,
    @SerializedName("frequency")
    val frequency: DcaFrequencyModel?=null,
    @SerializedName("amount")
    val amount: String? =null,
    @SerializedName("next_transaction")
    val nextTransaction: String? = null,
    @SerializedName("profit_estimated_idr")
    val profitEstimatedIdr : String? = null,
    @SerializedName("profit_estimated_percentage")
    val profitEstimatedPercentage: String? = null,
    @SerializedName("total_asset")
    val totalAsset : String? = null,
    @SerializedName("average_price")
    val averagePrice: String? = null,
    @SerializedName("current_price")
    val currentPrice : String? = null,
    @SerializedName("cycle_count")
    val cycleCount: String? = null,
    @SerializedName("dca_name")
    val dcaName: String? = null,
    @SerializedName("dca_status")
    val dcaStatus: String? = null,
    @SerializedName("start_date")
    val startDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null,
    @SerializedName("payment_method")
    val paymentMethod: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("service_fee")
    val serviceFee: String? = null,
    @SerializedName("total_payment")
    val totalPayment: String? = null,
    @SerializedName("current_transaction_status")
    val currentTransactionStatus: String? = null,
    @SerializedName("current_transaction_notes")
    val currentTransactionNotes: String? = null,
    @SerializedName("current_transaction_id")
    val currentTransactionId: String? =null,
    @SerializedName("notes_fee")
    val notesFee: String? = null,

)
