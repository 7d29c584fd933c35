/*
 * Click handler that opens the phone-number limit dialog on the pulsa account detail screen,
 * whatever view was clicked.
 */
package app.withdraw2

import android.view.View
import id.co.alrozo.feature.fund.wd.idr.ui.account.detail.WithdrawPulsaAccountDetailActivity

class PulsaDetailClickListener(private val activity: WithdrawPulsaAccountDetailActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        WithdrawPulsaAccountDetailActivity.showPhoneLimitDialog(activity)
    }
}
