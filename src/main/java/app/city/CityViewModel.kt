package app.city

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api4.ApiResult
import app.api4.GeneralModel2
import app.api4.ListPayload
import app.auth5.RestServiceHolder

class CityViewModel constructor(private val commonController: RestServiceHolder) : ViewModel(){
    var cityResults = MutableLiveData<ApiResult<ListPayload<GeneralModel2>>>()
    /**
     * results aliases the object cityResults holds at construction. Reassigning cityResults later
     * leaves results unchanged.
     */
    val results: MutableLiveData<ApiResult<ListPayload<GeneralModel2>>> = cityResults

    /** [cityResults], as the city screen posts its loading state to it. */
    val mutableCityResults: MutableLiveData<ApiResult<ListPayload<GeneralModel2>>> get() = cityResults

    /** The holder whose ServiceCaller sends the city request. */
    val repository: RestServiceHolder get() = commonController
}
