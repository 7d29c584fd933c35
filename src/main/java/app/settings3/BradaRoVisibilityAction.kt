package app.settings3

import android.view.View
import accountbinding.ActivitySettingsAppBinding as AccountPreferencesBinding
import app.feature.FeatureStatusCache
import app.signin.SignInRepository
import id.co.alrozo.feature.account.ui.setting_account.setting_app.SettingsAppActivity
import kotlin.jvm.internal.Lambda
import app.api4.ApiResult

/**
 * Shows the price alarm row only when sign-in is required, the "price_alarm" feature flag is set
 * and the price alarm is enabled; in that case it also requests the account setting. Otherwise the
 * row is hidden.
 */
internal class BradaRoVisibilityAction(private val activity: SettingsAppActivity) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    override fun invoke(isBradaRoEnable: Boolean) {
        val featureAvailable = FeatureStatusCache.getFlag(null, "price_alarm")
        // The row stays hidden unless sign-in is required and the flag is set, whatever
        // isBradaRoEnable says.
        if (SignInRepository.isSignInRequired() && featureAvailable) {
            if (isBradaRoEnable) {
                (activity.binding!! as AccountPreferencesBinding).scEmailBradaRo.visibility = View.VISIBLE
                // binding must be non-null here, because the !! above throws otherwise.
                activity.settingsViewModel.run {
                    // Resets the realtime market result to Empty before the session refresh
                    // starts.
                    mutableRealtimeMarket.value = ApiResult.Empty()
                    accountController.refreshSession(AccountSettingCallback(this))
                }
            } else {
                (activity.binding!! as AccountPreferencesBinding).scEmailBradaRo.visibility = View.GONE
            }
        } else {
            (activity.binding!! as AccountPreferencesBinding).scEmailBradaRo.visibility = View.GONE
        }
    }
}
