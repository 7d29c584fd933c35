package province.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.c0_2
import app.api4.GeneralModel2
import app.auth5.RestServiceHolder
import app.main2.ViewModelResult

class ProvinceViewModel(
    private val commonController: RestServiceHolder
    ) : ViewModel() {

    var _searchResults = c0_2<ViewModelResult<List<GeneralModel2>>>()
    /**
     * Bound once at construction, so reassigning _searchResults would leave this on the old
     * instance.
     */
    val searchResults: c0_2<ViewModelResult<List<GeneralModel2>>> = _searchResults
}
