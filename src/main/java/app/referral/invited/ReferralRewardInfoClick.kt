/*
 * Opens an ActionDialog on the reward screen. Its header uses the my-reward title string, and its
 * description shows the navigation data's rewardId.
 */
package app.referral.invited

import android.view.View
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity
import id.co.alrozo.R as AppR

class ReferralRewardInfoClick(private val activity: ReferralRewardActivity) : (View) -> Unit {
    override fun invoke(view : View) {
        // The dialog is shown in the activity's fragment manager under the tag
        // TAG_BOTTOM_SHEET_INFO_REWARD.
        ActionDialog().apply {
            this@apply.dialogType = DialogType(
                toolbarItem = 3,
                headerItem = 1,
                headerTitle = this@ReferralRewardInfoClick.activity.getString(R.string.referral_my_reward_title),
                description = TextType(this@ReferralRewardInfoClick.activity.navigationData?.rewardId ?: "", AppR.attr.design_system_dark_graylish_blue, 3))
            gravity = 80
            // Both listeners are null, so no callback is attached to the dialog's actions.
            primaryListener = null
            secondaryListener = null
        }.also { it.show(activity.supportFragmentManager, "TAG_BOTTOM_SHEET_INFO_REWARD") }
    }
}
