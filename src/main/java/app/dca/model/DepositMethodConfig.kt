/*
 * Deposit method limits from JSON: minimum and maximum amounts as Doubles, required notes and
 * optional popup notes.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DepositMethodConfig(
    @SerializedName("minimum_amount")
    var minimumAmount: Double,

    @SerializedName("maximum_amount")
    var maximumAmount: Double,

    @SerializedName("notes")
    var notes: String,

    @SerializedName("popup_notes")
    var popupNotes: String?,
)
