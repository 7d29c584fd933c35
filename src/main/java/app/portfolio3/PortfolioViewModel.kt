package app.portfolio3

import androidx.lifecycle.ViewModel
import app.waitinglist.WaitingListStatus

/**
 * Holds no state of its own; priceLiveData carries the AccountInfoResponse that the click handlers
 * read.
 */
internal class PortfolioViewModel : ViewModel() {
    val balanceLiveData = WaitingListStatus.registerResultLiveData
    val priceLiveData = WaitingListStatus.statusLiveData
    /** [priceLiveData] under the name the balance dialogs read it by. */
    val accountInfo = priceLiveData
}
