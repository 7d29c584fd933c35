/*
 * Builds an OrderHistoryViewModel using the given gateway as its history repository, whatever
 * class is requested, cast to that type.
 */
package app.orderhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.ApiRequestGateway

class OrderHistoryViewModelFactory(private val apiRequestGateway: ApiRequestGateway): ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OrderHistoryViewModel(apiRequestGateway) as T
    }
}
