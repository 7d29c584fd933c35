/*
 * Builds an AddAddressViewModel for a ViewModelProvider and passes it the given repository, which
 * is held here under its FormApi type.
 */
package addaddress

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.trade3.TradeRepository as FormRepository
import app.remote.form.FormApi

class AddAddressViewModelFactory(
    repository: FormRepository,
) : ViewModelProvider.Factory {

    val repo: FormApi = repository

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return AddAddressViewModel(repo) as T
    }
}
