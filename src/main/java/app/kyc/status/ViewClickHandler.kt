/*
 * Handles a click by calling WaitingListStatus.start with the fragment's host context; which view
 * was clicked makes no difference.
 */
package app.kyc.status

import android.view.View
import app.waitinglist.WaitingListStatus
import id.co.alrozo.usstock.kyc.ui.status.KycStatusFragment

internal class ViewClickHandler(private val f: KycStatusFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        WaitingListStatus.start(f.hostContext)
    }
}
