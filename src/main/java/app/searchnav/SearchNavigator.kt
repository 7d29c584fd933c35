package app.searchnav

import androidx.lifecycle.MutableLiveData

/**
 * The US-stock demo's search step: [navigate] records the demo page the step opens (the search
 * page, [app.text.FragmentViewModels.SEARCH]) in [state], which stays null until a demo gets there.
 */
object SearchNavigator {
    val state = MutableLiveData<Int?>()

    fun navigate(page: Int) {
        state.value = page
    }
}
