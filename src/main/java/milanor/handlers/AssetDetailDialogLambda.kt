package milanor.handlers

import android.content.Intent
import android.widget.Toast
import app.listeners.ValueListener
import app.prefs.AppSettings
import id.co.alrozo.R
import id.co.alrozo.feature.fund.pro.ui.milanor.CoinAssetDetailProFragment

/**
 * The "yes" button of the asset detail's switch-to-pro dialog (AssetActionLambda: in lite mode,
 * an asset that is not traded in lite). The stored mode becomes pro (1) and the app restarts
 * through the transition screen, as the market detail's lite-to-pro switch does
 * (app.navigation.handler.MarketDetailNavigationHandler).
 */
class AssetDetailDialogLambda(
    private val fragment: CoinAssetDetailProFragment
) : ValueListener {

    override fun onValue(value: Any?) {
        val activity = fragment.activity ?: return
        AppSettings.applyConfigChange(1, activity)
        // A failed start only shows a toast; the task is closed either way.
        try {
            val intent = Intent().apply {
                setClassName(
                    activity.packageName,
                    "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity"
                )
            }
            activity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(activity, R.string.page_not_found, Toast.LENGTH_SHORT).show()
        }
        activity.finishAffinity()
    }
}
