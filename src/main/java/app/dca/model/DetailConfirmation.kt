/*
 * Holds the details a user confirms for a manual deposit: transfer and deposit method, account,
 * bank and account name, and an attached file and its name. Every field is nullable. amount and
 * transferDate are Longs, and the others are Strings.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DetailConfirmation(
    @SerializedName("transfer_method")
    val transferMethod: String? = null,

    @SerializedName("deposit_method")
    val depositMethod: String? = null,

    @SerializedName("account_number")
    val accountNumber: String? = null,

    @SerializedName("bank")
    val bank:String? = null,

    @SerializedName("amount")
    val amount:Long? = null,

    @SerializedName("file")
    val file:String? = null,

    @SerializedName("file_name")
    val fileName:String? = null,

    @SerializedName("account_name")
    val accountName:String? = null,

    @SerializedName("transfer_date")
    val transferDate: Long? = null
)
