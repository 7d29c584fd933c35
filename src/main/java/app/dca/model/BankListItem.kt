/*
 * Gson model of one bank: its bank code, name and icon, each nullable.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class BankListItem(
    @SerializedName("bank_code") val bankCode: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon") val icon: String? = null
)
