/*
 * Applies a BrimeVanCheck result to the coin deposit detail screen. It shows or hides the travel
 * rule layout and sets whether sender info is shown and whether the name field is hidden. Results
 * other than Success change nothing.
 */
package app.taldato.ui

import android.view.View
import app.api4.ApiResult
import databinding.FragmentDetailHistoryCoinDepositProBinding as FragmentDetailBinding
import id.co.alrozo.feature.fund.pro.ui.history_coin_deposit_detail.TaldaToDetailTrxProFragment
import app.status.model.BrimeVanCheck

class BindStatusHandler(
    private val fragment: TaldaToDetailTrxProFragment
) : (ApiResult<*>) -> Unit {
    override fun invoke(result: ApiResult<*>) {
        if (result is ApiResult.Success<*>) fragment.apply {
            // Travel rule section is shown only for enabled sender info on non-internal transfers
            val visible = (result.data as BrimeVanCheck?)?.run {
                // toBooleanStrictOrNull accepts only the exact strings "true" and "false". Any
                // other text, such as "True" or "1", gives null and hides the section. A null
                // isInternal also hides it, because null is not false.
                isSenderInfoEnable?.toBooleanStrictOrNull() == true &&
                    isInternal?.toBooleanStrictOrNull() == false
            } ?: false
            (binding!! as FragmentDetailBinding).brimeVanLayout.visibility =
                if (visible) View.VISIBLE else View.GONE
            // Each flag is true only for the exact string "true"; null data or any other value
            // passes false.
            setSenderInfoVisible((result.data as BrimeVanCheck?)?.isFilled?.toBooleanStrictOrNull() == true)
            setNameFieldHidden((result.data as BrimeVanCheck?)?.isOverThreshold?.toBooleanStrictOrNull() == true)
        }
    }
}
