/*
 * Lets the touch container's parent intercept touches again; nothing happens when the container or
 * its parent is null.
 */
package app.portfolio3

import app.ui.binding6.PortfolioFragmentBinding
import id.co.alrozo.usstock.portfolio.ui.portfolio.PortfolioFragment

internal class ReleaseTouchIntercept(private val fragment: PortfolioFragment) : () -> Unit {
    override fun invoke() {
        (fragment.binding!! as PortfolioFragmentBinding).touchContainer?.parent
            ?.requestDisallowInterceptTouchEvent(false)
    }
}
