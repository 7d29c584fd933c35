/*
 * Finishes the withdrawal step-one activity when the action callback fires.
 */
package app.withdraw5

import app.listeners.ActionListener
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity

class CloseListener(private val activity: CoinWDStep1Activity) : ActionListener {
    override fun onAction() = activity.finish()
}
