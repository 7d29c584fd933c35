/*
 * Handles a back tap on the crop screen. With no path set on the activity, the screen finishes at
 * once. Otherwise a centered two-button ActionDialog is shown. The first button does nothing, and
 * the second finishes the activity through FinishActivityListener, so the screen only closes after
 * the user confirms.
 */
package account.photo

import account.DialogDismissListener
import android.view.Gravity
import android.view.View
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.CropZoomImageActivity

class BackConfirmationAction(private val activity: CropZoomImageActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        // isNullOrEmpty treats a null path and an empty path the same, so either one skips the
        // dialog.
        if(activity.path.isNullOrEmpty()) {
            activity.finish()
        } else {
            // Each string falls back to an empty string when the activity's context is null, so
            // the dialog is still built.
            val template = DialogType(
                message = TextType(
                    activity.context?.resources?.getString(R.string.my_profile_discard_change) ?: "",
                    id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                    3
                ),
                button = arrayListOf(
                    ButtonType(
                        style = id.co.alrozo.R.style.ButtonMediumTextGreyMatchWidth,
                        text = activity.context?.resources?.getString(R.string.back) ?: "",
                        listener = NoOpCallback()
                    ),
                    ButtonType(
                        style = id.co.alrozo.R.style.ButtonRedWrapWidth,
                        text = activity.context?.resources?.getString(R.string.my_profile_discard) ?: "",
                        listener = FinishActivityListener(activity)
                    )
                )
            )

            val actionDialog = ActionDialog()
            actionDialog.dialogType = template
            actionDialog.gravity = Gravity.CENTER
            actionDialog.onDismissListener = DialogDismissListener(1)
            actionDialog.onActionClick = null
            // The dialog is attached to the activity's support fragment manager under the tag
            // "back".
            actionDialog.show(activity.supportFragmentManager, "back")
        }

    }
}
