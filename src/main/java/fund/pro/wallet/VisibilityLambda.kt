/*
 * Shows the loading overlay for true and sets it to GONE for false, so the hidden overlay takes no
 * layout space.
 */
package fund.pro.wallet

import android.view.View
import app.fund.views.WalletProBinding
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class VisibilityLambda(private val fragment: WalletProFragment) : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) {
        (fragment.binding as WalletProBinding).loadingOverlay.visibility =
            if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
