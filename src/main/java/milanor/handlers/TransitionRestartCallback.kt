/*
 * Restarts the app in mode 1 whenever a value arrives, and ignores the value itself. The mode is
 * saved before finishAffinity closes this task's activities. NEW_TASK with CLEAR_TASK then makes
 * TransitionActivity start in a fresh, empty task.
 */
package milanor.handlers

import android.content.Intent
import app.listeners.ValueListener
import app.navigation2.NavigationHelper
import app.prefs.AppSettings
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment

class TransitionRestartCallback(private val detailFragment: CoinAssetDetailProFragment) :
    ValueListener {
    override fun onValue(value: Any?) {
        AppSettings.setAppMode(1, detailFragment.requireContext())
        detailFragment.activity?.finishAffinity()
        NavigationHelper.startActivityWithFlags(
            detailFragment.requireContext(),
            "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity",
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            null
        )
    }

}
