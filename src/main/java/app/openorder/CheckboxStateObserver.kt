/*
 * On each successful result, reloads the open orders, passing whether the fragment's checkbox is
 * ticked at that moment; all other results are ignored.
 */
package app.openorder

import app.api4.ApiResult
import id.co.alrozo.feature.trade.pro.ui.bottom.OpenOrderFragment

internal class CheckboxStateObserver(
    private val fragment: OpenOrderFragment
) : (ApiResult<*>) -> Unit {

    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success) {
            fragment.openOrderViewModel.refreshOpenOrders(
                fragment.binding!!.checkBox.isChecked
            )
        }
    }
}
