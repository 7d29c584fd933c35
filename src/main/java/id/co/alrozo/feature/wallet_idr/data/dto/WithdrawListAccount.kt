/*
 * Holds the decoded withdrawal account list with optional bank and pulsa account limits, and is
 * parcelable.
 */
package id.co.alrozo.feature.wallet_idr.data.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawListAccount(
    @SerializedName("list")
    val list: List<WithdrawAccountModel>,
    @SerializedName("max_bank_account")
    val maxBankAccount: Int?,
    @SerializedName("max_pulsa_account")
    val maxPulsaAccount: Int?
) : Parcelable {
    /**
     * When Gson builds through this constructor, missing JSON keys leave an empty list and limits
     * of zero rather than null.
     */
    constructor() : this(emptyList(), 0, 0)

}
