/*
 * Records the payment option and method of a deposit init event, plus the inherited appMode, under
 * ma_deposit_init_va keys, while the Context shows up only in toString.
 */
package analytics.params

import android.content.Context

data class DepositInitVaParams(
    val context: Context,
    var paymentOption: String,
    var method: String
) : BaseParams() {

    override fun toMap(): HashMap<String, Any?> {
        params["ma_deposit_init_va_paymentoption"] = paymentOption
        params["ma_deposit_init_va_method"] = method
        params["ma_deposit_init_va_app_mode"] = appMode
        return params
    }

    override fun toString(): String {
        return "AFParamDepositInitVA(context=$context, paymentOption=$paymentOption, method=$method)"
    }
}
