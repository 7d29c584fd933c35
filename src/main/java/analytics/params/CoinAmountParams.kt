/*
 * Writes the coin ID and amount into the inherited params map and returns that map.
 */
package analytics.params

import java.util.HashMap

class CoinAmountParams(
    val coinID: String,
    val amount: String
) : BaseParams() {

    override fun toMap(): HashMap<String, Any?> {
        params["coin_id"] = coinID
        params["amount"] = amount
        return params
    }
}
