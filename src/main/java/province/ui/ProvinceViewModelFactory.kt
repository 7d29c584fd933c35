/*
 * Builds a ProvinceViewModel around the given RestServiceHolder. The one-argument create returns
 * that view model whatever class is asked for, so it must only be asked for ProvinceViewModel. The
 * extras form hands off to CommonHelpers.createViewModel.
 */
package province.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.auth5.RestServiceHolder
import app.text.CommonHelpers
import java.lang.Class

class ProvinceViewModelFactory(
    private val commonController: RestServiceHolder
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProvinceViewModel(commonController) as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T
            = CommonHelpers.createViewModel(this, modelClass, extras) as T
}
