/*
 * Builds AddressListViewModel with the given TradeRepository used as its FormApi, which requires
 * TradeRepository to be a FormApi.
 */
package app.address.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.remote.form.FormApi
import app.trade3.TradeRepository
import app.jalmevio.MutableExtras

class AddressListViewModelFactory(tradeRepository: TradeRepository) : ViewModelProvider.Factory {
    private val repository: FormApi;
    init {
        repository = tradeRepository
    }
    /**
     * modelClass is not checked: every call returns an AddressListViewModel cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddressListViewModel(repository) as T;
    }

    /** The extras form builds the same view model; the extras are not needed. */
    @Suppress("UNCHECKED_CAST")
    fun b(modelClass: Class<*>, extras: MutableExtras): ViewModel {
        return create(modelClass as Class<ViewModel>)
    }
}
