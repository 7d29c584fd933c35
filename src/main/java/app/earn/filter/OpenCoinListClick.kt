/*
 * Click handler that opens the coin list screen through the activity's launcher, passing the
 * current coin name and asset as extras.
 */
package app.earn.filter

import android.content.Intent
import android.view.View
import id.co.alrozo.feature.earn.ui.filter.FilterPortofolioActivity
import id.co.alrozo.feature.earn.ui.filter.coinlist.CoinListActivity
import kotlin.jvm.internal.Lambda

class OpenCoinListClick(private val activity: FilterPortofolioActivity) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(it: View) {
        val intent = Intent(activity, CoinListActivity::class.java)
        intent.putExtra("coin_name", activity.coinName)
        intent.putExtra("coin_asset", activity.coinAsset)
        // Null options; the picked result returns through whatever callback the launcher was
        // registered with.
        activity.launcher.launch(intent, null)
    }
}
