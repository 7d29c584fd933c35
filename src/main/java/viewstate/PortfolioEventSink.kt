package viewstate

import androidx.lifecycle.LiveData
import app.api4.ApiResult
import unstake.Unstake

interface PortfolioEventSink {
    /** The result of [submit]. */
    val events: LiveData<ApiResult<Unit>>
    /** The result of [showError]. */
    val state: LiveData<ApiResult<Unstake>>
    fun showError(message: String?)
    /**
     * payload may be null for events that carry no data.
     */
    fun submit(eventType: String?, payload: String?)
}
