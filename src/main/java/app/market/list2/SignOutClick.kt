/*
 * Leaves US stock mode. In the fragment's lifecycle scope it saves crypto mode, starts the
 * transition activity by class name and finishes every activity in the task. Outside the
 * coroutine, the market socket client is disconnected and cleared.
 */
package app.market.list2

import android.content.Intent
import android.view.View
import android.widget.Toast
import config.Constants
import market.socket.MarketSocketManager
import app.prefs.AppSettings
import app.util.ViewFinder
import id.co.alrozo.R
import id.co.alrozo.usstock.market.market_list.MarketListFragment
import kotlinx.coroutines.launch

/**
 * Switches the app back to crypto mode, restarts through the transition screen and
 * closes the market socket.
 */
class SignOutClick(private val fragment: MarketListFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        ViewFinder.lifecycleScope(fragment).launch {
            val context = fragment.hostContext
            AppSettings.setAppMode(Constants.CRYPTO_MODE, context)
            try {
                val target = Intent().setClassName(
                    context.packageName,
                    "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity"
                )
                context.startActivity(target)
            } catch (e: Exception) {
                Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
            }
            // When the fragment has no activity, nothing is finished.
            fragment.activity?.finishAffinity()
        }
        MarketSocketManager.mainSocketClient?.disconnect(true)
        // Cleared after the disconnect so the manager holds no disconnected client.
        MarketSocketManager.mainSocketClient = null
    }
}
