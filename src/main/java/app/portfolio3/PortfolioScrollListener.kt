/*
 * Turns off the portfolio's swipe-to-refresh as soon as the user starts dragging the RecyclerView
 * it is attached to. Other scroll states leave swipeRefresh as it is.
 */
package app.portfolio3

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding6.PortfolioFragmentBinding
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

class PortfolioScrollListener(private val fragment: PortfolioFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (fragment.binding as PortfolioFragmentBinding).swipeRefresh.isEnabled = false
        }
    }
}
