/*
 * When the listener fires, runs the waiting-list verdict load and KYC-closed hooks on the activity
 * in that order, opens the search screen, then finishes the KYC activity.
 */
package kyc.main

import app.listeners.ValueListener
import app.waitinglist.WaitingListStatus
import id.co.alrozo.usstock.kyc.ui.main.KycMainActivity
import navigation.SearchNavigator

class KycActivityCloseListener(
    private val activity: KycMainActivity
) : ValueListener {

    override fun onValue(data: Any?) {
        WaitingListStatus.loadVerdict(activity)
        WaitingListStatus.onKycClosed(activity)

        SearchNavigator.open(activity)
        activity.finish()
    }
}
