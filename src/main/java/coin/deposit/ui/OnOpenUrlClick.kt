/*
 * On click, opens the help page at fragment.extraText through CommonHelpers. It does nothing when
 * that text is null or empty, and the call runs inside runIfAttached.
 */
package coin.deposit.ui

import app.util.CommonHelpers
import app.util.runIfAttached
import android.view.View
import id.co.alrozo.feature.fund.pro.ui.coin_deposit.TaldaToProFragment

class OnOpenUrlClick(private val fragment: TaldaToProFragment) : (View) -> Unit {

    override fun invoke(
        view: View
    ) {
        if (!fragment.extraText.isNullOrEmpty()) {
            val fragment = fragment
            fragment.runIfAttached {
                CommonHelpers.openHelpPage(
                    fragment.requireContext(),
                    fragment.extraText, null
                )
            }
        }
    }

}
