/*
 * Receives the activity's list of portfolio detail items; a null list is ignored.
 */
package earn.detail

import id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity
import portfolio.PortfolioDetailItem

internal class RewardsListObserver(private val activity: DetailPortofolioActivity) :
    (List<PortfolioDetailItem>?) -> Unit {
    override fun invoke(it: List<PortfolioDetailItem>?) {
        it?.let {
            it.toTypedArray()
        }
    }

}
