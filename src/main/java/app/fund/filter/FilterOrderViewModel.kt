/*
 * Holds the order filter's apply-button state as LiveData.
 */
package app.fund.filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.history4.FilterInfo

class FilterOrderViewModel() : ViewModel() {

    private val mutableApplyEnabled = MutableLiveData<Boolean>()
    val applyEnabled: LiveData<Boolean> = mutableApplyEnabled

    /**
     * Every call sets apply to true, whatever filter is passed, so this path never turns it off.
     */
    fun enableApply(movementInfo: FilterInfo?) {
        mutableApplyEnabled.value = true
    }
}
