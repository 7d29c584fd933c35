/*
 * Handles the end of the verification sheet started by the amount check. When the activity has no
 * confirmation text, the stake is submitted at once. Otherwise a centred attention dialog shows
 * that text with a confirm button, which submits through StakingConfirmAction, and a cancel
 * button, which does nothing through NoOpAction.
 */
package app.feature.staking

import android.view.Gravity
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.feature.earn.ui.staking.StakingTransactionActivity
import account.unlock.VerificationListener

class StakingDialogCallback(private val activity: StakingTransactionActivity) : VerificationListener {
    /**
     * Nothing happens on success; the submission path is in onCancel.
     */
    override fun onSuccess() {}

    override fun onCancel() {
        // An empty or null confirmation text skips the dialog entirely.
        if (activity.confirmationText.value.isNullOrEmpty()) {
            activity.sendEvent("", "ma_stake_request")
            // The same call StakingConfirmAction makes, run here directly without the dialog.
            activity.viewModel.value!!.useCase.submit(activity.asset.value.toString(),
                activity.binding!!.amountInput.text.toString())
        } else {
            val buttons: MutableList<ButtonType> = mutableListOf()
            val texts: MutableList<TextType> = mutableListOf()
            val txtButtonYes = activity.getString(id.co.alrozo.earn.R.string.txt_button_confirm_staking)
            // Button styles and the dialog title come from the base R class, while the button
            // texts come from the earn module's R.
            val btnYes = ButtonType(R.style.ButtonPrimaryMatchWidth_Small, txtButtonYes, StakingConfirmAction(activity))
            val txtButtonNo = activity.getString(id.co.alrozo.earn.R.string.txt_staking_confirmation_cancel)
            val btnNo = ButtonType(R.style.ButtonMediumWhiteMatchWidth, txtButtonNo, NoOpAction())
            val dialogType = DialogType(
                dialogMode = 5,
                dialogTitle = activity.getString(R.string.general_attention),
                text = TextType(activity.confirmationText.value ?: "", R.attr.design_system_dark_graylish_blue, 3),
                buttons = listOf(btnYes, btnNo),
                iconTint = 0
            )
            val actionDialog = ActionDialog()
            actionDialog.dialogType = dialogType
            actionDialog.gravity = Gravity.CENTER
            actionDialog.onDismissListener = null
            actionDialog.onActionClick = null
            actionDialog.show(activity.supportFragmentManager, "")
        }
    }

    override fun onFailure(message: String) {
        // Verification failures are only logged as a failed stake; no message is shown here.
        activity.sendEvent(message, "ma_stake_fail")
    }
}
