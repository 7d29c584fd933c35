/*
 * Describes a submitted deposit form, where payment option, amount, method and validity flag go
 * into the map together with the inherited appMode, five keys in all.
 */
package analytics.params

import android.content.Context

data class DepositInfoSubmitParams(
    val context: Context,
    var paymentOption: String,
    var amount: String,
    var method: String,
    var isValid: String
) : BaseParams() {

    override fun toMap(): HashMap<String, Any?> {
        params["ma_deposit_paymentoption"] = paymentOption
        params["ma_deposit_amount"] = amount
        params["ma_deposit_method"] = method
        params["ma_deposit_infosubmit_isValid"] = isValid
        params["ma_deposit_app_mode"] = appMode
        return params
    }

    /**
     * The Context appears here but is never put into the map returned by toMap.
     */
    override fun toString(): String {
        return "AFParamDepositInfoSubmit(context=$context, paymentOption=$paymentOption, " +
                "amount=$amount, method=$method, isValid=$isValid)"
    }
}
