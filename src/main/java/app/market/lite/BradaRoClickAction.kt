/*
 * Handles a click on the alarm view in one of two ways. When the fragment's isFirstLoad is true,
 * it opens the list activity by class name. Otherwise it shows the failsafe dialog with the
 * fragment's host context and parent fragment manager.
 */
package app.market.lite

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import app.util.CommonHelpers
import id.co.alrozo.R
import id.co.alrozo.feature.marketv3.lite.ui.MarketLiteFragment
import kotlin.jvm.internal.Lambda

internal class BradaRoClickAction(
    private val fragment: MarketLiteFragment
) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(it: View) {
        // isFirstLoad holds the flag that BradaRoToggleAction writes. When it is false, the
        // failsafe dialog shows instead of the list.
        if (fragment.isFirstLoad) {
            val ctx: Context = fragment.requireContext()
            try {
                val pkg = ctx.packageName
                // The activity is named by a string in the app's own package, so a missing class
                // shows up only when startActivity runs.
                val cls = "id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity"
                val intent = Intent()
                intent.setClassName(pkg, cls)
                ctx.startActivity(intent)
            } catch (e: Exception) {
                Toast.makeText(ctx, R.string.page_not_found, Toast.LENGTH_SHORT).show()
            }
        } else {
            CommonHelpers.showBradaRoFailsafeDialog(
                fragment.hostContext,
                fragment.parentFragmentManager
            )
        }
    }
}
