/*
 * Builds ChartFullScreenViewModel for ViewModelProvider, taking a ChartController and keeping it
 * as an EventGateway.
 */
package chart.fullscreen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.messaging.EventGateway
import cyretra.ChartController as EventGatewayImpl

class ChartViewModelFactory(
    repository: EventGatewayImpl
) : ViewModelProvider.Factory {

    private val repository: EventGateway = repository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored: whatever class is asked for, a ChartFullScreenViewModel is
        // returned and cast to T.
        @Suppress("UNCHECKED_CAST")
        return ChartFullScreenViewModel(repository) as T
    }
}
