package app.filter4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import app.model2.FilterInfo

class SearchFilterViewModel : ViewModel() {
    private val hasTextData = c0_2<Boolean>()
    val hasTextLiveData: c0_2<Boolean> get() = hasTextData
    
    fun updateHasText(filterInfo: FilterInfo?) {
        // A null filter and a null or empty display name both count as no text.
        val hasText = !filterInfo?.typeDisplayName.isNullOrEmpty()
        hasTextData.j(hasText)
    }
}
