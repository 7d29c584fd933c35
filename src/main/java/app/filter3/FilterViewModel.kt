/*
 * Exposes one LiveData under two names that share the same object. Its value is true only when the
 * filter has a non-empty type display name; a null state or null name gives false.
 */
package app.filter3

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model2.FilterInfo

class FilterViewModel: ViewModel() {

    val visibleState: MutableLiveData<Boolean> = MutableLiveData()
    val visible: MutableLiveData<Boolean> = visibleState

    fun updateFromFilter(filterState: FilterInfo?) {
        var visible = false
        filterState?.typeDisplayName?.let {
            if (it.isNotEmpty()) {
                visible = true
            }
        }
        visibleState.value = visible
    }
}
