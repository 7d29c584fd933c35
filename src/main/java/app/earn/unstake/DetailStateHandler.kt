/*
 * LiveData observer for the portfolio detail: it copies the maintenance flag into the activity and
 * refreshes the confirm button.
 */
package app.earn.unstake

import id.co.alrozo.feature.earn.ui.unstaking.UnstakingActivity
import portfolio.PortfolioDetailResponse

internal class DetailStateHandler(private val activity: UnstakingActivity) :
    Function1<PortfolioDetailResponse?, Unit> {
    override fun invoke(detail: PortfolioDetailResponse?) {
        // A null detail is ignored, so the previous flag stays in place.
        if (detail != null) {
            // "== true" maps a null flag to false.
            activity.isMaintenance = detail.isMaintenance == true
            activity.updateConfirmButton()
        }
    }
}
