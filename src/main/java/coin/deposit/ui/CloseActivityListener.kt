/*
 * Closes the screen by casting the fragment's host activity to TaldaToProActivity and finishing
 * it. The cast throws if the fragment is detached or hosted by another activity.
 */
package coin.deposit.ui

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.activity.TaldaToProActivity
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class CloseActivityListener(private val fragment: TaldaToProFragment) : ValueListener {
    override fun onValue(value: Any?) {
        (fragment.activity as TaldaToProActivity).finish()
    }
}
