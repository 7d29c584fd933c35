/*
 * Handles a tap that opens the referral reward screen. It passes rewardId, the day periods as a
 * JSON string and rewardAmount through a ReferralRewardContract, sent as JSON to the screen named
 * by its class.
 */
package app.referral.invited

import android.view.View
import com.google.gson.Gson
import app.navigation.ReferralRewardContract
import app.navigation2.navigateWithModel
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralActivity
import kotlin.Unit

/**
 *  Click listener that opens the referral reward screen
 */
class OpenReferralRewardAction(
    private val activity: ReferralActivity
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // A null dayPeriods list becomes an empty string, not the JSON literal "null". A list such
        // as ["7", "30"] is serialized by Gson into a JSON array string.
        val jsonData: String = activity.dayPeriods?.let { Gson().toJson(it) }.orEmpty()

        val contract = ReferralRewardContract(
            activity.rewardId,
            jsonData,
            activity.rewardAmount
        )
        activity.context?.let {
            navigateWithModel(
                it,
                "id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity",
                contract.toJSON(),
                null
            )
        }
    }
}
