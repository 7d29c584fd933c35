package province.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.api4.GeneralModel2
import app.auth5.RestServiceHolder
import app.main2.ViewModelResult

class ProvinceViewModel(
    private val commonController: RestServiceHolder
    ) : ViewModel() {

    var _searchResults = MutableLiveData<ViewModelResult<List<GeneralModel2>>>()
    /**
     * Bound once at construction, so reassigning _searchResults would leave this on the old
     * instance.
     */
    val searchResults: MutableLiveData<ViewModelResult<List<GeneralModel2>>> = _searchResults

    /** [searchResults], the list state the province screen observes. */
    val searchResultsAlias: MutableLiveData<ViewModelResult<List<GeneralModel2>>> get() = searchResults

    /** [_searchResults], where the province screen posts its loading state. */
    val provinceResult: MutableLiveData<ViewModelResult<List<GeneralModel2>>> get() = _searchResults

    /** The holder whose ServiceCaller sends the province request. */
    val repository: RestServiceHolder get() = commonController
}
