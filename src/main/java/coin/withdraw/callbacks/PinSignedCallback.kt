/*
 * Passes the PIN and its signed data unchanged to the activity's submitWithdrawal, with no
 * two-factor values.
 */
package coin.withdraw.callbacks

import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity

class PinSignedCallback(private val activity: CoinWDStep2Activity) : (String, String) -> Unit {
    override fun invoke(pin: String, signedData: String) {
        activity.submitWithdrawal(pin, signedData)
    }
}
