/*
 * Holds travel rule state for the coin deposit detail screen: the latest check result, the latest
 * submission result, and the selected check whose threshold flag shapes the next submission. Each
 * backing LiveData is exposed under two names, so a value set through one name reaches observers
 * of the other.
 */
package app.taldato.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import order.callback.OrderCallbackApi
import app.status.model.BrimeVanCheck

class TaldaToViewModel(
    val repository: OrderCallbackApi? = null
) : ViewModel() {
    private val _detailLiveData: MutableLiveData<ApiResult<BrimeVanCheck>> = MutableLiveData()
    private val _submitLiveData: MutableLiveData<ApiResult<Void>> = MutableLiveData()

    val detailLiveData: MutableLiveData<ApiResult<BrimeVanCheck>>
        get() = _detailLiveData

    val submitLiveData: MutableLiveData<ApiResult<Void>>
        get() = _submitLiveData

    /** The submit and detail results under the names the coin deposit detail screen observes. */
    val brimeVanLiveData: MutableLiveData<ApiResult<Void>>
        get() = _submitLiveData

    val brimeVanDetailLiveData: MutableLiveData<ApiResult<BrimeVanCheck>>
        get() = _detailLiveData

    /**
     * Written by DetailCallback when a check arrives; read by ShowSelectorDialog to decide whether
     * home address and NIK are sent.
     */
    var selectedTrx: BrimeVanCheck? = null
}
