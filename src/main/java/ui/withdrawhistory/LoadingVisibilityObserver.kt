/*
 * Shows or hides the fragment's imageLeft from a Boolean. GONE also frees its layout space, and a
 * null binding or view makes the call do nothing.
 */
package ui.withdrawhistory

import android.view.View
import id.co.alrozo.feature.fund.history.ui.withdraw.TrxWithdrawFragment

class LoadingVisibilityObserver(private val fragment: TrxWithdrawFragment) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        fragment.binding?.imageLeft?.setVisibility(
            if (isShow) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }
}
