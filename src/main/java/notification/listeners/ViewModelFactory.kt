/*
 * Always builds a NotificationViewModel over the given gateway, used as a MarketDataListener,
 * whatever modelClass is asked for, and casts it to T unchecked.
 */
package notification.listeners

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.market.callback.MarketDataListener
import app.notify.di.NotificationGateway
import notification.NotificationViewModel

class ViewModelFactory(gw: NotificationGateway) : ViewModelProvider.Factory {

    private val repository: MarketDataListener = gw
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return NotificationViewModel(repository) as T
    }
}
