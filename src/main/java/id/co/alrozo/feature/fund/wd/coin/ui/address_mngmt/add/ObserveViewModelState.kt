/*
 * Binds CoinAddAddressActivity to four LiveData streams of its view model, each handled by an
 * observer built around the activity. The activity is the lifecycle owner, so updates arrive only
 * while it is started, and the observers are removed when it is destroyed.
 */
package id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add

import addaddress.AddressListObserver
import addaddress.AddressStateObserver
import addaddress.AddressStateObserverAlt
import addaddress.EnableButtonObserver
import androidx.lifecycle.Observer

/**
 * Call once per activity instance, because every call adds another set of observers.
 */
internal class ObserveViewModelState(private val activity: CoinAddAddressActivity): () -> Unit{
    override fun invoke() {
        activity.viewModel.addressList.observe(
            activity,
            Observer(AddressListObserver(activity))
        )
        activity.viewModel.buttonEnabled.observe(
            activity,
            Observer(EnableButtonObserver(activity))
        )
        activity.viewModel.addressState.observe(
            activity,
            Observer(AddressStateObserver(activity))
        )
        activity.viewModel.altAddressState.observe(
            activity,
            Observer(AddressStateObserverAlt(activity))
        )
    }
}

/** [ObserveViewModelState] as the coroutine block the screen starts through ViewUtils.launchWhenStarted. */
internal fun ViewModelObservers(activity: CoinAddAddressActivity): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { ObserveViewModelState(activity).invoke() }
