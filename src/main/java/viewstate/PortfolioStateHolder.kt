package viewstate

import androidx.lifecycle.LiveData
import app.api4.ApiResult
import app.earn.asset.AssetSummary

interface PortfolioStateHolder {
    /** The assets summary, posted by [refresh]. */
    val allocations: LiveData<ApiResult<AssetSummary>>
    fun clear()
    fun refresh()
    val isLoading: Boolean
}
