/*
 * Creates NotificationViewModel instances, handing the given NotificationGateway to each as its
 * MarketDataListener repository.
 */
package app.notification.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.market.callback.MarketDataListener
import app.notify.di.NotificationGateway

class NotificationViewModelFactory(
    notificationGateway: NotificationGateway,
) : ViewModelProvider.Factory {
    private val repository: MarketDataListener =
        notificationGateway

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // modelClass is ignored, so every call returns a NotificationViewModel. The caller must
        // ask for that class, or using the unchecked result as another T fails.
        return NotificationViewModel(repository) as T
    }
}
