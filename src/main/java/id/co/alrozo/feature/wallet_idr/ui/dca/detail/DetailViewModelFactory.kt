/*
 * Creates the transaction-related view models, giving each of them the same TransactionSource. The
 * companion builds a factory from a Context by wrapping a CardRepositoryImpl in a
 * TransactionSourceImpl. Each call to it builds a new repository, source and factory.
 */
package id.co.alrozo.feature.wallet_idr.ui.dca.detail

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dca.detail.DetailInvestmentViewModel
import repository2.CardRepositoryImpl
import app.transaction.TransactionSource
import app.transaction.TransactionSourceImpl
import app.transaction.detail.TransactionDetailViewModel
import lansavia.TransactionsViewModel

class DetailViewModelFactory(source: TransactionSourceImpl) : ViewModelProvider.Factory {

    /**
     * Kept as the TransactionSource interface type, which is what all three view models receive.
     */
    private val source: TransactionSource = source

    /**
     * Branches are tried in order and the first class that matches wins. The result is an
     * unchecked cast to T, and any other class throws a Throwable naming it.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = with(source) {
        when {
            modelClass.isAssignableFrom(TransactionsViewModel::class.java) -> TransactionsViewModel(source)
            modelClass.isAssignableFrom(DetailInvestmentViewModel::class.java) -> DetailInvestmentViewModel(source)
            modelClass.isAssignableFrom(TransactionDetailViewModel::class.java) -> TransactionDetailViewModel(source)
            else -> throw Throwable("Unkown ViewModel class: ${modelClass.name}")
        } as T
    }

    companion object FACTORY {

        fun create(context: Context): DetailViewModelFactory {
            // The lock is on the companion object, yet every call still returns a new factory, so
            // separate callers never share repositories.
            return synchronized(this) {
                val cardRepository = CardRepositoryImpl(context)
                val details = TransactionSourceImpl(cardRepository)
                DetailViewModelFactory(details)
            }
        }

        /** The same factory under the name the detail screen calls it by. */
        fun createForActivity(context: Context): DetailViewModelFactory = create(context)
    }
}
