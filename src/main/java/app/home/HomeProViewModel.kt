/*
 * Exposes the home screen's LiveData streams to the UI. Two come from the injected use case; the
 * rest are taken directly from app-wide singletons, so every instance of this view model observes
 * the same objects. lastAmount and isLoaded are plain mutable fields that this class never changes
 * itself.
 */
package app.home

import account2.AccountManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.fund.FundUseCase
import exchange.websocket.CoinTicker
import home.HomeState
import app.push.token.NotificationPreferences
import id.co.alrozo.feature.home.pro.domain.usecase.HomeProUseCaseImpl as HomeProUseCase
import app.waitinglist.WaitingListStatus

class HomeProViewModel(private val useCase: HomeProUseCase) : ViewModel() {
    /**
     * Starts at 0.0 and false; only callers outside this class update them.
     */
    var lastAmount: Double = 0.0
    var isLoaded: Boolean = false

    /** The home data's state (ApiResult<HomeState>) and the realtime tickers (ApiResult<List<CoinTicker>>). */
    val settingsState: LiveData<ApiResult<HomeState>> = useCase.errorState
    val listState: LiveData<ApiResult<List<CoinTicker>>> = useCase.loadingState

    /** [settingsState], under the name the portfolio tab observes it by. */
    val balanceState: LiveData<ApiResult<HomeState>> get() = settingsState
    /**
     * Taken from the notification badge, account, waiting list and fund singletons rather than the
     * use case.
     */
    val loadingState = NotificationPreferences.badgeState
    val userState = AccountManager.statusLiveData()
    val errorState = WaitingListStatus.status
    /**
     * Reads the same account status call as userState.
     */
    val refreshState = AccountManager.statusLiveData()
    val fundState = FundUseCase.fundLoadingState
}
