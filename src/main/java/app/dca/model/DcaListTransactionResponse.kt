/*
 * Wraps the DCA transaction rows found under the "list_transactions" key.
 */
package app.dca.model

import com.google.gson.annotations.SerializedName

data class DcaListTransactionResponse(
    @SerializedName("list_transactions")
    val listTransactions: List<DcaListTransactionModel> = arrayListOf()
)
