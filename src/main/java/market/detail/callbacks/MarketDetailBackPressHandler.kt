package market.detail.callbacks

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.dialog.info.InfoDialogModel
import id.co.alrozo.feature.market.detail.pro.ui.MarketDetailActivity
import org.greenrobot.eventbus.EventBus

/**
 * Enabled from construction, so it replaces the default back behavior immediately.
 */
class MarketDetailBackPressHandler(private val activity: MarketDetailActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.apply {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
                if (supportFragmentManager.backStackEntryCount == 1) {
                    viewModel.loadingLiveData.postValue(false)
                }
            } else {
                // Otherwise MainActivity is brought forward, reusing a running instance instead of
                // stacking a new one, and this activity finishes.
                // The main screen learns where the detail was opened from (the origin the contract
                // carried).
                EventBus.getDefault().post(InfoDialogModel(origin.orEmpty()))

                // If that class name does not resolve, Class.forName throws at runtime.
                val intent = Intent(activity, Class.forName("id.co.alrozo.feature.main.pro.MainActivity"))
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(intent)
                finish()
            }
        }
    }
}
