/*
 * Maps the deposit-invoice fields to analytics keys, including the inherited appMode. appMode
 * stays empty unless it is set before toMap. A null amount is stored as null.
 */
package analytics.params

import android.content.Context
import java.util.HashMap

data class DepositInvoiceCreatedParams(
    val context: Context,
    var paymentOption: String,
    var amount: String?,
    var method: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_deposit_paymentoption"] = paymentOption
        params["ma_deposit_amount"] = amount
        params["ma_deposit_method"] = method
        params["ma_deposit_app_mode"] = appMode
        return params
    }

    /**
     * The string form uses its own label and leaves out appMode and all inherited fields.
     */
    override fun toString(): String =
        "AFParamDepositInvoiceCreated(context=$context, paymentOption=$paymentOption, amount=$amount, method=$method)"
}
