package app.trade

import app.api4.ApiResult
import id.co.alrozo.feature.trade.lite.ui.ValleVexActivity

class ValleVexActivityObserver(private val activity: ValleVexActivity) : (ApiResult<*>) -> Unit, androidx.lifecycle.Observer<ApiResult<*>> {
    /** Handed straight to LiveData.observe, so it is an Observer too: the same as [invoke]. */
    override fun onChanged(result: ApiResult<*>) = invoke(result)

    /**
     * Empty means still loading; any other result hides the loading indicator.
     */
    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Empty -> activity.showLoading(true)
            else -> activity.dismissLoading()
        }
    }
}
