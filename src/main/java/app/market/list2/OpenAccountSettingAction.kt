/*
 * On a click, opens this app's internal account settings activity by its class name, using the
 * fragment's context. If the launch throws, a short page-not-found toast is shown instead.
 */
package app.market.list2

import android.content.Intent
import android.view.View
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.usstock.market.market_list.MarketListFragment

class OpenAccountSettingAction(private val fragment: MarketListFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Outside the try, so the fragment must be attached when this runs.
        val context = fragment.requireContext()
        try {
            val intent = Intent()
            intent.setClassName(
                /* packageName = */ context.packageName,
                /* className = */ "id.co.alrozo.feature.account.ui.setting_account.internal.InternalSettingActivity",
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
    }
}
