package market.detail.callbacks

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.dialog.info.InfoDialogModel
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity
import androidx.lifecycle.k

/**
 * Enabled from construction, so it replaces the default back behavior immediately.
 */
class MarketDetailBackPressHandler(private val activity: MarketDetailActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.apply {
            if (supportFragmentManager.E() > 0) {
                supportFragmentManager.Q()
                if (supportFragmentManager.E() == 1) {
                    viewModel.loadingLiveData.k(false)
                }
            } else {
                // Otherwise MainActivity is brought forward, reusing a running instance instead of
                // stacking a new one, and this activity finishes.
                ie0.b_2.b().i(InfoDialogModel(origin))

                // If that class name does not resolve, Class.forName throws at runtime.
                val intent = Intent(activity, Class.forName("id.co.alrozo.feature.main.pro.MainActivity"))
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
                finish()
            }
        }
    }
}
