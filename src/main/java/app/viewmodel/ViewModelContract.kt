package app.viewmodel

import androidx.lifecycle.c0_2
import app.changedata.PhoneNumberChangeListener
import app.main2.BaseActivity2

/**
 * Exposes loading and error state alongside the filter, user and event-tracking calls.
 */
interface ViewModelContract {
    val loading: c0_2
    val error: c0_2

    fun setFilters(
        filters: HashMap<*, *>,
        searchFields: HashMap<*, *>,
        onResult: PhoneNumberChangeListener,
    )

    fun setUser(listener: BaseActivity2)

    fun trackEvent(
        action: String,
        category: String,
        label: String,
        params: HashMap<String, String>,
    )
}
