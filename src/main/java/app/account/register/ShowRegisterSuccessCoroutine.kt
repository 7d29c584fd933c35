/*
 * Builds and shows the registration success dialog. It has a centered subtitle, one primary button
 * wired to CreateAccountPhoneCallback and a raw-resource header animation, and is marked not
 * cancelable. It is shown in a CustomDialog under the tag "DialogSuccess".
 * CreateAccountLoginCallback calls run from a launch that waits for the resumed state, so the
 * fragment manager is in use only then.
 */
package app.account.register

import android.view.Gravity
import app.dialog.CustomDialog
import app.dialog.model.DialogButton
import app.dialog.model.DialogConfig
import app.dialog.model.DialogSubtitle
import id.co.alrozo.R as R_Com
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity

class ShowRegisterSuccessCoroutine(
    private val activity: CreateAccountActivity
) {
    /**
     * Created once per instance, so every run reuses the same listener.
     */
    private val backToSignInClickListener = CreateAccountPhoneCallback(activity)

    fun run() {
        val dialogSubtitle = DialogSubtitle(
            text = activity.resources.getString(R.string.create_account_dialog_success_register_desc),
            colorBg = R_Com.attr.design_system_dark_graylish_blue,
            gravity = Gravity.CENTER
        )

        val button = DialogButton(
            widthSize = R_Com.style.ButtonPrimaryMatchWidth_Small,
            text = activity.resources.getString(R.string.create_account_dialog_success_register_btn),
            clickListener = backToSignInClickListener
        )

        val config = DialogConfig(
            type = 1,
            marginTop = 5,
            heading = activity.resources.getString(R.string.create_account_dialog_success_register_title),
            subTitle = dialogSubtitle,
            button = listOf(button),
            headerIcon = R.raw.lottie_success_register,
            isButtonPrimary = true,
            isCancelable = false
        )

        CustomDialog().apply {
            dialogType = config
            gravity = Gravity.CENTER
            // No separate action buttons or action handler are set; the only click listener is the
            // one inside the config's button.
            actionButtons = null
            onActionClick = null
        }.show(activity.supportFragmentManager, "DialogSuccess")
    }
}
