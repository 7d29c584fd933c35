/*
 * Closes the hosting activity when the failure dialog's close button reports a value. The value
 * itself is ignored.
 */
package app.deposit

import app.listeners.ValueListener
import id.co.alrozo.feature.fund.pro.ui.activity.TaldaToProActivity
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.agreement.DepositProFragment

class DepositCloseListener(
    private val fragment: DepositProFragment
) : ValueListener {

    override fun onValue(value: Any?) {
        (fragment.activity as TaldaToProActivity).finish()
    }

}
