/*
 * Describes one saved withdrawal account decoded by Gson, each property bound to a snake_case JSON
 * key through SerializedName, and made Parcelable by Parcelize so it can travel in Android
 * bundles.
 */
package id.co.alrozo.feature.wallet_idr.data.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class WithdrawAccountModel(
    @SerializedName("withdraw_account_id")
    val id: String,
    @SerializedName("account_label")
    val label: String,
    @SerializedName("account_name")
    var name: String,
    @SerializedName("account_number")
    var accountNumber: String,
    @SerializedName("method_name")
    var method: String,
    @SerializedName("method_code")
    var methodCode: String?,
    @SerializedName("account_type")
    var type: String,
    @SerializedName("logo_svg")
    var logo: String,
    @SerializedName("is_default")
    var isDefault: String,
    @SerializedName("is_auto_withdraw")
    var isWhitelisted: String?,
    @SerializedName("error_type")
    var errorType: String?
) : Parcelable {
    /**
     * Gson calls this no-arg constructor when one exists, so any key missing from the JSON stays
     * an empty string rather than null.
     */
    constructor() : this("", "", "", "", "", "", "", "", "", "", "")


}
