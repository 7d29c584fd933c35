/*
 * Passes the PIN, signed data and two-factor values to submitWithdrawal. The values are copied
 * into a new HashMap, so the activity receives a HashMap rather than the caller's map.
 */
package coin.withdraw.callbacks

import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity

class TwoFactorSubmitCallback(private val activity: CoinWDStep2Activity) : (String, String, Map<String, String>) -> Unit {
    override fun invoke(pin: String, signedData: String, twoFactorValue: Map<String, String>) {
        activity.submitWithdrawal(pin, signedData, HashMap(twoFactorValue))
    }
}
