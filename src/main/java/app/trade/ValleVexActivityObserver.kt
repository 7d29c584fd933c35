package app.trade

import app.api4.ApiResult
import id.co.alrozo.feature.trade.lite.ui.ValleVexActivity

class ValleVexActivityObserver(private val activity: ValleVexActivity) : (ApiResult<*>) -> Unit {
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
