/*
 * Gson model of a bank group: name, value, MethodItem list and BankListItem list, each null when
 * absent.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class BankItem(
    @SerializedName("method") val method: List<MethodItem>? = null,
    @SerializedName("bank_list") val bankList: List<BankListItem>? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("value") val value: String? = null
)
