/*
 * Finishes the step-one activity whenever a value is reported; the value itself is ignored.
 */
package app.withdraw5

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity

class FinishListener(private val activity: CoinWDStep1Activity) : ValueListener {
    override fun onValue(value: Any?) = activity.finish()
}
