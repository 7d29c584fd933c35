/*
 * Acts on an account-info value only when its KYC status equals "active", ignoring case, by
 * loading the waiting-list verdict; a null response or status never matches.
 */
package app.portfolio3

import app.account.AccountInfoResponse
import app.waitinglist.WaitingListStatus
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

internal class ActiveStatusObserver(private val fragment: PortfolioFragment) : (Any?) -> Unit {
    override fun invoke(res: Any?) {
        val status = (res as AccountInfoResponse?)?.kyc?.status
        if (status.equals("active", ignoreCase = true))
            WaitingListStatus.loadVerdict(fragment.getHostContext())
    }
}
