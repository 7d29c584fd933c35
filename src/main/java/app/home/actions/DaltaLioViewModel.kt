package app.home.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.fund.FundUseCase
import app.daltalio.DaltaLioView
import app.push.token.NotificationPreferences
import app.waitinglist.WaitingListStatus
import home.model.HomeState
import id.co.alrozo.feature.home.lite.domain.usecase.DaltaLioUseCaseImpl
import user.profile.ProfileResponse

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

    /** The use case the lite home drives: the [DaltaLioUseCaseImpl] its factory is built with. */
    val homeUseCase: DaltaLioUseCaseImpl get() = useCase as DaltaLioUseCaseImpl

    /** The home data's state, the tickers and the signed-in account, under the home screen's names. */
    @Suppress("UNCHECKED_CAST")
    val homeState: MutableLiveData<ApiResult<HomeState>> get() = errorLiveData as MutableLiveData<ApiResult<HomeState>>
    @Suppress("UNCHECKED_CAST")
    val marketLoad: MutableLiveData<Any?> get() = loadingState as MutableLiveData<Any?>
    @Suppress("UNCHECKED_CAST")
    val kycState: MutableLiveData<ProfileResponse?> get() = watchlistLiveData as MutableLiveData<ProfileResponse?>

    /** The balance summary and the unread notification count. */
    val balance = FundUseCase.balanceAlias
    val badgeCount = thirdState

    /** The ticker label's marquee and the toolbar animation: 0 runs them, anything else pauses them. */
    val marqueeToggle = MutableLiveData<Int?>()

    /** [refreshViews] holds the total asset value the balance card shows. */
    val balanceValue: Double get() = refreshViews
    var totalAssetValue: Double
        get() = refreshViews
        set(value) { refreshViews = value }

    fun setScrollDelay(value: Double) {
        refreshViews = value
    }
}
