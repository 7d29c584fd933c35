/*
 * Maps a coin withdrawal to analytics keys. The new-account flag is sent as "true" or "false", a
 * null network is sent as an empty string, and the other texts are copied unchanged.
 */
package analytics.params

import java.util.HashMap

class WithdrawCoinParams(
    var isNewWDAccount: Boolean,
    var method: String,
    var coinName: String,
    var network: String?,
    var amount: String
) : BaseParams() {
    override fun toMap(): HashMap<String, Any?> {
        params["ma_wd_coin_isNewWDAccount"] = isNewWDAccount.toString()
        params["ma_wd_coin_method"] = method
        params["ma_wd_coin_coinname"] = coinName
        params["ma_wd_coin_network"] = if (network == null) "" else network!!
        params["ma_wd_coin_amount"] = amount
        return params
    }
}
