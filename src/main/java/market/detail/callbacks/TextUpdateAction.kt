/*
 * A no-argument callback that sets the market detail header price view to the given text, wrapped
 * in interactBindingSafety.
 */
package market.detail.callbacks

import app.util.interactBindingSafety
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailFragment

internal class TextUpdateAction(
    private val fragment: MarketDetailFragment,
    private val text: String
) : () -> Unit {

    override fun invoke() {
        fragment.interactBindingSafety {
            (fragment.binding as app.ui.bindings.MarketDetailBinding).tvPriceDetail.text = text
        }
    }
}
