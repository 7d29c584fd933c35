/*
 * Click handler that switches the portfolio's period filter to thirty days through
 * applyDaysFilter.
 */
package app.portfolio.ui

import android.view.View
import id.co.alrozo.feature.fund.portfolio.ui.PortfolioActivity

class ShowThirtyDaysListener(
    private val activity: PortfolioActivity,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        activity.applyDaysFilter(activity, 30)
    }
}
