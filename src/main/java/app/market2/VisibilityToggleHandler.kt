package app.market2

import android.view.View
import id.co.alrozo.feature.market.detail.lite.ui.MarketDetailActivity

/**
 * Hides or shows the collapsible views depending on the observed flag.
 */
class VisibilityToggleHandler(
    private val activity: MarketDetailActivity
) : (Boolean) -> Unit {

    /**
     * True sets all three views to GONE, so they take no layout space. False makes them visible
     * again. The binding must be non-null here.
     */
    override fun invoke(isCollapsed: Boolean) {
        (activity.binding as app.buttons.ActivityMarketDetailBinding).apply {
            if (isCollapsed) {
                collapsibleHeader.visibility = View.GONE
                collapsibleSummary.visibility = View.GONE
                collapsibleFooter.visibility = View.GONE
            } else {
                collapsibleFooter.visibility = View.VISIBLE
                collapsibleHeader.visibility = View.VISIBLE
                collapsibleSummary.visibility = View.VISIBLE
            }
        }
    }
}

/** The views hidden while the market detail loads: its tabs, their divider and the buy/sell bar. */
private val app.buttons.ActivityMarketDetailBinding.collapsibleHeader get() = tabLayout
private val app.buttons.ActivityMarketDetailBinding.collapsibleSummary get() = vBorder
private val app.buttons.ActivityMarketDetailBinding.collapsibleFooter get() = viewBuySell.root
