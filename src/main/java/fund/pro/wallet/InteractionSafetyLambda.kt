/*
 * Zero-argument callback that hands ParentInterceptLambda to the fragment's interactBindingSafety,
 * so the parent can intercept touches again.
 */
package fund.pro.wallet

import app.util.interactBindingSafety
import id.co.alrozo.feature.fund.pro.ui.WalletProFragment

class InteractionSafetyLambda(private val fragment: WalletProFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.interactBindingSafety(ParentInterceptLambda(fragment))
    }

}
