/*
 * Creates the TransactionViewModel, with the given RemoteDataSource as its ResultListener; create
 * ignores modelClass and casts the new instance to T.
 */
package app.cointransaction

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listeners2.ResultListener
import remote.RemoteDataSource

class TransactionViewModelFactory(remoteDataSource: RemoteDataSource) :
    ViewModelProvider.Factory {

    val repository: ResultListener = remoteDataSource

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return TransactionViewModel(repository) as T
    }
}
