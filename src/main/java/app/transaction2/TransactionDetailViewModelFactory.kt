/*
 * Builds a TransactionDetailViewModel from the remote data source, which it holds as a
 * ResultListener, and returns it for whatever model class is requested.
 */
package app.transaction2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listeners2.ResultListener
import remote.RemoteDataSource

class TransactionDetailViewModelFactory constructor(repository: RemoteDataSource) :
    ViewModelProvider.Factory {

    val repository: ResultListener = repository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TransactionDetailViewModel(repository)
                as T
    }
}
