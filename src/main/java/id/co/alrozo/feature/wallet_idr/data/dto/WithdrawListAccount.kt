package id.co.alrozo.feature.wallet_idr.data.dto

import android.os.Parcelable
import jc.b_2
import kotlinx.parcelize.Parcelize

/**
 * Nested WithdrawAccountModel items are parcelled with the list, so both classes must stay
 * Parcelable.
 */
@Parcelize
data class WithdrawListAccount(
    @b_2("list")
    val list: List<WithdrawAccountModel>,
    @b_2("max_bank_account")
    val maxBankAccount: Int?,
    @b_2("max_pulsa_account")
    val maxPulsaAccount: Int?
) : Parcelable {
    /**
     * Missing limits default to 0 rather than null, so 0 can mean either "unset" or "none
     * allowed".
     */
    constructor() : this(emptyList(), 0, 0)

}
