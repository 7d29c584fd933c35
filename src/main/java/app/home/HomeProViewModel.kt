package app.home

import account2.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import api.ResultState
import app.fund.FundUseCase
import model.UiBalance
import app.push.token.NotificationPreferences
import usecase.HomeProUseCase
import app.waitinglist.WaitingListStatus
import wallet.Balance

/**
 * Exposes use-case and shared app state streams to the home screen.
 */
class HomeProViewModel(private val useCase: HomeProUseCase) : ViewModel() {
    /**
     * lastAmount and isLoaded live in the ViewModel, so they outlive configuration changes.
     */
    var lastAmount: Double = 0.0
    var isLoaded: Boolean = false

    val settingsState: LiveData<ResultState<UiBalance>> = useCase.balanceState
    val listState: LiveData<ResultState<List<Balance>>> = useCase.marketsState
    val loadingState = NotificationPreferences.badgeState
    /**
     * userState and refreshState both come from AccountManager.statusLiveData().
     */
    val userState = AccountManager.statusLiveData()
    val errorState = WaitingListStatus.status
    val refreshState = AccountManager.statusLiveData()
    val fundState = FundUseCase.fundState
}
