/*
 * When the history filter's asset view is clicked, opens ObveBexActivity through the activity's
 * resultLauncher, passing a non-trade flag and the current asset parameter, so the pick comes back
 * as an activity result.
 */
package app.fund.filter

import android.content.Intent
import android.view.View
import id.co.alrozo.feature.fund.history.ui.asset_coin.ObveBexActivity
import id.co.alrozo.feature.fund.history.ui.filter.FilterHistoryActivity

class FilterHistoryAssetClickListener(private val activity: FilterHistoryActivity) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val filterInfo = activity.filterInfo
        // True for any history type except "trade", including when filterInfo is null.
        val isActiveAsset = filterInfo?.historyType != "trade"
        val assetName = filterInfo?.assetParamApi
        activity.resultLauncher.launch(
            Intent(activity, ObveBexActivity::class.java).apply {
                putExtra("asset", isActiveAsset)
                putExtra("aset_name", assetName)
            }
        )
    }
}
