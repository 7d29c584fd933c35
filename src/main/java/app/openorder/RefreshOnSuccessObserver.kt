/*
 * Calls the fragment's cancelAll only when a successful result arrives; loading, failure and any
 * other results are ignored.
 */
package app.openorder

import app.api4.ApiResult
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment.Companion.cancelAll

internal class RefreshOnSuccessObserver(
    private val fragment: OpenOrderFragment
) : (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success) {
            fragment.cancelAll()
        }
    }
}
