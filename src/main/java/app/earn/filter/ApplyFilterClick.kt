/*
 * Click handler that packs the chosen coin and status into a new result intent, returns RESULT_OK
 * and closes the filter screen.
 */
package app.earn.filter

import android.app.Activity
import android.content.Intent
import android.view.View
import id.co.alrozo.feature.earn.ui.filter.FilterPortofolioActivity
import kotlin.jvm.internal.Lambda

class ApplyFilterClick(private val activity: FilterPortofolioActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        val resultIntent = Intent()
        // A coin name equal to "All" in any letter case, or a blank name, sends null for both coin
        // extras; any other name sends the name and its asset.
        resultIntent.putExtra("selected_coin", if (!activity.coinName.equals("All", ignoreCase = true) && activity.coinName.isNotBlank()) activity.coinName else null)
        resultIntent.putExtra("selected_coin_asset", if (!activity.coinName.equals("All", ignoreCase = true) && activity.coinName.isNotBlank()) activity.coinAsset else null)
        // Status is only compared with "All"; a blank status is still sent unchanged.
        resultIntent.putExtra("filter_status", if (!activity.filterStatus.equals("All", ignoreCase = true)) activity.filterStatus else null)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }
}
