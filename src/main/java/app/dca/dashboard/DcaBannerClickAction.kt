/*
 * Click handler that clears the shared result holder and then starts card editing through a card
 * repository built on the dashboard activity.
 */
package app.dca.dashboard

import android.view.View
import repository2.CardRepositoryImpl
import app.transaction.ResultForwarder
import app.transaction.ResultHolder
import app.api4.ApiResult
import id.co.alrozo.feature.wallet_idr.ui.dca.dashboard.DcaDashboardActivity

class DcaBannerClickAction(private val activity: DcaDashboardActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // Posts an Empty result before onEdit runs, so the holder starts from the empty state for
        // this action.
        ResultHolder.result.postValue(ApiResult.Empty())
        CardRepositoryImpl(activity)
            .onEdit(ResultForwarder())
    }
}
