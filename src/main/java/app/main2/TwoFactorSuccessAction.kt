/*
 * Once a profile arrives, sends one 2FA-success analytics event tagged with the pending two-factor
 * type, then clears that type.
 */
package app.main2

import analytics.params.RequestValues
import analytics.params.SingleValueParam
import app.analytics2.AnalyticsTracker
import user.profile.ProfileResponse

class TwoFactorSuccessAction(
    private val activity: BaseMainActivity<*>
) : (ProfileResponse?) -> Unit {

    override fun invoke(p1: ProfileResponse?) {
        // With no profile or no pending type, nothing is sent and twoFactorType is kept.
        p1 ?: return
        val type = activity.twoFactorType ?: return
        val event = "ma_login_2fa_success"
        if (event == "ma_login_2fa_success") {
            activity.context?.let {
                val tracker = AnalyticsTracker.Builder(it, "", null, null)
                tracker.eventName = event
                tracker.values = RequestValues(SingleValueParam(type, 3), null)
                tracker.send()
            }
        }
        // Cleared even when context was null and no event was sent.
        activity.twoFactorType = null
    }
}
