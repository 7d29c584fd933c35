/*
 * Callback that receives a WalletExchange result, which may be null.
 */
package callback2

import app.withdraw.model.WalletExchange

interface ResponseCallback {
    fun onResponse(response: WalletExchange?)
}
