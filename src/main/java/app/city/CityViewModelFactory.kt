/*
 * Builds CityViewModel instances that share the given RestServiceHolder.
 */
package app.city

import androidx.lifecycle.ViewModel
import androidx.lifecycle.w0_2
import app.auth5.RestServiceHolder
import app.jalmevio.CreationExtras

class CityViewModelFactory(private val commonController: RestServiceHolder) : w0_2.b_2 {
    /**
     * Ignores modelClass and always returns a new CityViewModel, cast unchecked to T.
     */
    override fun <T: ViewModel> a(modelClass: Class<T>): T {

        return CityViewModel(commonController) as T
    }

    override fun b(modelClass: Class<*>, extras: CreationExtras): ViewModel {
        return super.b(modelClass, extras)
    }

}
