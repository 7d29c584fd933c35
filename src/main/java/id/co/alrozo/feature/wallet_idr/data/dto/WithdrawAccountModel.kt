package id.co.alrozo.feature.wallet_idr.data.dto

import android.os.Parcelable
import jc.b_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelled field by field in constructor order. Reordering or retyping a property changes the
 * parcel layout.
 */
@Parcelize
data class WithdrawAccountModel(
    @b_2("withdraw_account_id")
    val id: String,
    @b_2("account_label")
    val label: String,
    @b_2("account_name")
    var name: String,
    @b_2("account_number")
    var accountNumber: String,
    @b_2("method_name")
    var method: String,
    @b_2("method_code")
    var methodCode: String?,
    @b_2("account_type")
    var type: String,
    @b_2("logo_svg")
    var logo: String,
    @b_2("is_default")
    var isDefault: String,
    @b_2("is_auto_withdraw")
    var isWhitelisted: String?,
    @b_2("error_type")
    var errorType: String?
) : Parcelable {
    /**
     * Every field becomes "", including the nullable methodCode, isWhitelisted and errorType, so
     * null checks on a default instance never match.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", "", "")


}
