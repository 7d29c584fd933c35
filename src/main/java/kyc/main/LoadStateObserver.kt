/*
 * Reacts to an API result: Empty shows the loading indicator, Failure shows a non-cancelable error
 * dialog, and any other result hides the indicator. A null result does nothing. The dialog's two
 * buttons lead back into the flow. Try again dismisses the dialog and refetches the config through
 * the view model's repository, and close finishes the activity.
 */
package kyc.main

import app.api4.ApiResult
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.usstock.kyc.ui.main.KycMainActivity
import id.co.alrozo.usstock_kyc.R

class LoadStateObserver(
    private val activity: KycMainActivity
) : (ApiResult<*>?) -> Unit {

    override fun invoke(data: ApiResult<*>?) {
        data?.let {
            with(activity) {
                // Success and any other result fall into else, which only hides the loading
                // indicator.
                when (it) {
                    is ApiResult.Empty -> showLoading(true)
                    is ApiResult.Failure -> {
                        val dialog = ActionDialog()
                        dialog.dialogModel = DialogType(
                            type = 5,
                            title = getString(R.string.falied_to_load_page),
                            description = TextType(
                                getString(R.string.unable_to_load_page_please_check_your_internet_connection_and_try_again_after_a_while),
                                gravity = 17
                            ),
                            buttons = listOf(
                                ButtonType(
                                    style = id.co.alrozo.R.style.ButtonPrimaryWrapWidth_Small,
                                    title = getString(R.string.try_again),
                                    listener = KycStartFlowListener(activity)
                                ),
                                ButtonType(
                                    style = id.co.alrozo.R.style.ButtonMediumWhiteWrapWidth,
                                    title = getString(R.string.close),
                                    listener = KycFinishListener(activity)
                                )
                            ),
                            imageTint = 0,
                            isCancelable = false
                        )
                        dialog.gravity = 17
                        // With no dismiss or cancel callbacks set, only the two button listeners
                        // act on the flow.
                        dialog.dismissListener = null
                        dialog.cancelListener = null
                        dialog.show(supportFragmentManager, "dialog_error")
                        // Loading is hidden after the dialog's show is requested, so the error
                        // dialog takes the spinner's place.
                        dismissLoading()
                    }
                    else -> {
                        dismissLoading()
                    }
                }
            }
        }
    }
}
