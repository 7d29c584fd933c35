/*
 * One deposit method, by display name and key, with a nullable list whose BankItem entries may
 * themselves be null.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DepositMethodListItem(
    @SerializedName("bank") val bank: List<BankItem?>? = null,
    @SerializedName("deposit_method_name") val depositMethodName: String? = null,
    @SerializedName("deposit_method_key") val depositMethodKey: String? = null,
)
