/*
 * Holds whether the conversion filter can be applied, exposed read-only as LiveData.
 */
package melraro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model2.FilterInfo

class FilterConversionViewModel : ViewModel() {

    private val mutableEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val enabled: LiveData<Boolean>
        get() {
            return mutableEnabled
        }

    fun updateEnabled(filterParams: FilterInfo?) {
        // This is true only when both display names are non-empty. For example, a type of
        // "IDR→USD" with an empty status gives false, and null params give false.
        mutableEnabled.value = filterParams?.typeDisplayName.isNullOrEmpty().not() &&
                        filterParams?.statusDisplayName.isNullOrEmpty().not()
    }
}
