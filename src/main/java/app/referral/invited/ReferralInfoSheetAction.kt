/*
 * Click handler that opens a bottom-sheet ActionDialog headed by the friend-invited title, with a
 * single button-text entry showing the activity's invitedAmount.
 */
package app.referral.invited

import android.view.Gravity
import android.view.View
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralInvitedActivity

class ReferralInfoSheetAction(private val activity: ReferralInvitedActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        val bottomButtons = TextType(
            activity.invitedAmount,
            id.co.alrozo.R.attr.design_system_dark_graylish_blue,
            3
        )

        val bsDialog = ActionDialog().apply {
            dialogType = DialogType(
                buttonSpacing = 3,
                buttonOrientation = 1,
                headerTitle = this@ReferralInfoSheetAction.activity.getString(R.string.referral_friend_invited_title),
                oneUiButton = bottomButtons
            )
            gravity = Gravity.BOTTOM
            // No dismiss or action callbacks are attached, so closing or tapping the sheet calls
            // nothing back in this class.
            onDismiss = null
            onActionClick = null
            // The tag lets the fragment manager find this sheet, and each click builds and shows a
            // new dialog instance.
            show(this@ReferralInfoSheetAction.activity.supportFragmentManager, "TAG_BOTTOM_SHEET_INFO_REWARD")
        }
    }
}
