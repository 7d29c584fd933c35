package app.home.actions

import androidx.lifecycle.ViewModel
import app.daltalio.DaltaLioView
import app.push.token.NotificationPreferences
import app.waitinglist.WaitingListStatus

class DaltaLioViewModel(
    val useCase: DaltaLioView
) : ViewModel() {

    val errorLiveData = useCase.getErrorLiveData()
    val topLiveData = useCase.getTopLiveData()
    val loadingState = useCase.getLoadingState()
    val marketLiveData = useCase.getMarketLiveData()
    val watchlistLiveData = useCase.getWatchlistLiveData()
    /**
     * These two are read from other objects rather than the use case, so every instance shares
     * them.
     */
    val registerResultData = WaitingListStatus.registerResultData
    val thirdState = NotificationPreferences.unreadCountState

    var refreshViews = 0.0
    var tags = listOf<String>()
}
