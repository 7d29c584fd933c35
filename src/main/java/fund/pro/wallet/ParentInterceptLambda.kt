/*
 * Lets the list's parent intercept touches again by clearing the disallow flag that
 * ParentTouchInterceptListener sets on ACTION_DOWN.
 */
package fund.pro.wallet

import app.fund.views.WalletProBinding
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

// Lambda classes
class ParentInterceptLambda(private val fragment: WalletProFragment) : Function1<WalletProBinding, Unit> {
    /**
     * The binding argument is ignored; the fragment's own binding is cast and used.
     */
    override fun invoke(receiverBinding: WalletProBinding) {
        (fragment.binding as WalletProBinding).listView.parent?.requestDisallowInterceptTouchEvent(false)
    }
}
