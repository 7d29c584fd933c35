/*
 * Leaves staking for trading. The route depends on the user's lite/pro setting read from cached
 * preferences. In pro mode the target is handed over through a shared value cache and an event,
 * and the activity closes. Otherwise it navigates to the market detail screen built from the
 * activity's asset fields.
 */
package app.feature.staking

import contract.MarketDetailNavigationContract
import events.OpenOrderEvent
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity
import app.navigation2.NavigationHelper
import preferences.UserPreferences
import database2.PrefsHelper
import app.prefs.SessionState
import org.greenrobot.eventbus.EventBus

class OrderNavigationClickListener(private val activity: StakingTransactionActivity) : (android.view.View) -> Unit {
    override fun invoke(it: android.view.View) {
        val a = activity
        // Any failure while loading the preferences counts as having no preferences, which leads
        // to the non-pro path.
        val userPreferences: UserPreferences? = try {
            PrefsHelper.SharedPrefsCache().load(a, UserPreferences::class.java,
                "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data")
        } catch (_: Exception) {
            null
        }

        val isProMode = try {
            userPreferences?.liteProMode ?: 0
        } catch (_: Exception) {
            0
        }

        // Only the value 1 selects pro mode; a null or any other value takes the market detail
        // route.
        if (isProMode == 1) {
            val txt1 = "KEY_NAME_GO_TO_ACTIVITY" to "OPEN_ORDER"
            // The desc and assetId values must be set here, or the non-null assertions throw.
            val pair2 = "pair" to a.desc.value!!
            val pair3 = "id" to a.assetId.value!!
            val hashMap = hashMapOf(txt1, pair2, pair3)
            // The values are cached before the event is posted, so they are already present when
            // any subscriber runs.
            SessionState.valueCache.putAll(hashMap)
            EventBus.getDefault().post(OpenOrderEvent())
            a.finish()
        } else {
            val pairName = a.name.value
            val nav = MarketDetailNavigationContract(
                a.assetId.value,
                a.symbol.value,
                null,
                a.desc.value,
                pairName
            )
            // Uses the destination class for the false flag and passes the contract serialized as
            // JSON.
            NavigationHelper.navigateWithModel(a, nav.getDestinationClass(false), nav.toJSON(), null)
        }
    }
}
