/*
 * Handles a tap on the copy button in two steps. It first logs a "ma_referral_copy" analytics
 * event carrying the shown referral code. It then copies that code through CopyReferralCodeAction,
 * which also gets the success message.
 */
package app.referral.invited

import android.view.View
import app.analytics2.AnalyticsTracker
import analytics.params.RequestValues
import analytics.params.ValueParam
import ui.binding.ReferralBinding
import app.util.runIfAlive
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import kotlin.Unit

/**
 *  Click listener for copy referral code button
 */
class CopyReferralCodeAction2(
    private val binding: ReferralBinding,
    private val activity: ReferralActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val context = activity
        // The builder is filled with the event name and params inside apply and sent at once. The
        // code it logs is read from the activity's own binding.
        AnalyticsTracker.Builder<ValueParam>(context, "", null, null).apply {
            this.eventName = "ma_referral_copy"
            this.params = RequestValues(
                ValueParam((context.binding as ReferralBinding).referralIdText.text.toString(), 3),
                null
            )
        }.run { send() }
        val activity = activity

        // The copied code is read from the binding passed to the constructor, not from the
        // activity's binding.
        val referralId = binding.referralIdText.text.toString()

        val successId = activity.getString(R.string.referral_id_success_copied)

        // The copy action runs through runIfAlive rather than being invoked directly.
        CopyReferralCodeAction(activity, referralId, successId)
            .let { activity.runIfAlive(it) }
    }
}
