/*
 * Maps a coin withdrawal request to its analytics keys, copying each string field unchanged. The
 * internal-withdrawal flag already arrives as text, so it is not converted.
 */
package analytics.params

import java.util.HashMap

class WithdrawCoinRequestParams(
    var amount: String,
    var currency: String,
    var network: String,
    var inputMethod: String,
    var isInternal: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_withdraw_coin_request_amount"] = amount
        params["ma_withdraw_coin_request_currency"] = currency
        params["ma_withdraw_coin_request_network"] = network
        params["ma_withdraw_coin_request_input_method"] = inputMethod
        params["ma_withdraw_coin_request_is_internal"] = isInternal
        return params
    }
}
