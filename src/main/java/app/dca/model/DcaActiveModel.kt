/*
 * Carries one active DCA plan as Gson reads it: coin, id, amount, frequency, dates kept as
 * strings, and the current transaction's status, notes and id.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null.
 */
data class DcaActiveModel(
    @SerializedName("coin_name") val coinName: String? = null,
    @SerializedName("coin_image") val coinImg: String? = null,
    @SerializedName("dca_id") val dcaId: Int? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("frequency") val frequency: DcaFrequencyModel? = null,
    @SerializedName("next_transaction") val nextTransaction: String? = null,
    @SerializedName("cycle_date") val cycleDate: String? = null,
    @SerializedName("current_transaction_status") val currentTransactionStatus: String? = null,
    @SerializedName("current_transaction_notes") val currentTransactionNotes: String? = null,
    @SerializedName("current_transaction_id") val currentTransactionID: String? = null
)
