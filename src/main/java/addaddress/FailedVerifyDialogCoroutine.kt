/*
 * Shows a failed-verification dialog over the add/edit coin address activity. When the dialog is
 * dismissed, it either re-enables the PIN action or restarts address verification through the
 * activity's handler. show() must run in a coroutine, and it stays suspended inside
 * repeatOnLifecycle until the activity is destroyed. The activity's submitRequest flag is state
 * shared with the activity that decides whether the dialog may appear.
 */
package addaddress

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.util.CommonHelpers
import app.withdraw.model.ErrorType
import id.co.alrozo.R
import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.add.CoinAddAddressActivity

class FailedVerifyDialogCoroutine(
    private val activity: CoinAddAddressActivity,
    private val message: String?,
    private val addresses: ArrayList<ErrorType>?
) {

    suspend fun show() {

        // Shows the failed-verification dialog once while the activity is resumed
        activity.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // The block reruns on every return to RESUMED, so this guard is what stops a second
            // dialog from stacking. A null or empty message, or submitRequest already true, shows
            // nothing.
            if (!message.isNullOrEmpty() && !activity.submitRequest) {
                val fragmentManager = activity.supportFragmentManager

                val title = activity.resources.getString(R.string.dialog_title_failed_verify_title)
                val buttonText = activity.resources.getString(R.string.dialog_title_failed_verify_button_text)

                CommonHelpers.showFailedVerifyDialog(
                    fragmentManager,
                    title,
                    message,
                    buttonText,
                    R.drawable.ic_whiteboard,
                    null,
                    onDismiss = {
                        if (activity.needsVerification()) {
                            activity.citcallVerif?.enablePinAction()
                        } else {
                            val handler = activity._addressManagementHandler
                            // Edit mode picks EDIT_COIN_ADDRESS, otherwise ADD_COIN_ADDRESS, and
                            // the view model composes the params for that same mode.
                            val action = if (activity.editMode) "EDIT_COIN_ADDRESS" else "ADD_COIN_ADDRESS"
                            val params = activity.viewModel.composeAddress(activity.editMode)
                            handler.startVerification(action, params, addresses)
                        }

                        val dialog = fragmentManager.findFragmentByTag("DIALOG_FAILED_VERIFY") as? DialogFragment
                        dialog?.dismiss()

                        activity.submitRequest = true
                    }
                )
                activity.submitRequest = true
            }
        }
    }
}
