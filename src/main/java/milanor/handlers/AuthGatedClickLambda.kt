/*
 * Click handler that runs AssetActionLambda through runIfAttached, passing in the fragment as the
 * host it should check.
 */
package milanor.handlers

import android.view.View
import util.runIfAttached
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment

class AuthGatedClickLambda(
    private val fragment: CoinAssetDetailProFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        runIfAttached(fragment, AssetActionLambda(fragment))
    }
}
