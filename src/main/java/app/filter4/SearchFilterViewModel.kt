/*
 * Tracks whether the filter shows a type label, publishing true only for a non-empty display name
 * and false for an empty one or a null filter.
 */
package app.filter4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.model2.FilterInfo

class SearchFilterViewModel : ViewModel() {
    private val hasTextData = MutableLiveData<Boolean>()
    val hasTextLiveData: MutableLiveData<Boolean> get() = hasTextData
    
    fun updateHasText(filterInfo: FilterInfo?) {
        val hasText = !filterInfo?.typeDisplayName.isNullOrEmpty()
        hasTextData.value = hasText
    }
}
