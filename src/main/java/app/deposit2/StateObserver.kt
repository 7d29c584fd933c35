/*
 * Reacts to a deposit confirmation request result. Empty shows loading. Success dismisses loading,
 * shows an ActionDialog whose only button carries FinishDepositCallback, and disables the confirm
 * button. Failure shows the result's message and any other result a load-failed toast, both
 * through ActivityUtils.runIfAlive.
 */
package app.deposit2

import app.api4.ApiResult
import app.dialog.ActionDialog
import app.ui.binding2.ConfirmationLayoutBinding
import util.ActivityUtils
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R
import id.co.alrozo.wallet_idr.R as WalletR
import id.co.alrozo.feature.wallet_idr.ui.deposit.confirmation.DepositConfirmationActivity
import kotlin.Function1
import kotlin.jvm.internal.Lambda

class StateObserver(
    private val activity: DepositConfirmationActivity
) : Lambda<Unit>(1), Function1<ApiResult<*>, Unit> {

    override fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Empty -> {
                activity.showLoading(true)
            }

            is ApiResult.Success<*> -> {
                activity.dismissLoading()
                activity.run {
                    ArrayList<Any>()
                    ArrayList<Any>()
                    // The dialog has one button and no close button; FinishDepositCallback
                    // receives the activity itself through this, the run receiver.
                    val dialogType = DialogType(
                        mode = 5,
                        title = getString(WalletR.string.deposit_send_title),
                        content = TextType(
                            getString(WalletR.string.deposit_send_desc),
                            R.attr.design_system_dark_graylish_blue,
                            17,
                        ),
                        buttons = arrayListOf(
                            ButtonType(
                                styleId = R.style.ButtonPrimaryMatchWidth_Small,
                                buttonName = getString(WalletR.string.understood),
                                callback = FinishDepositCallback(this)
                            ),
                        ),
                        imageRes = R.drawable.ic_warning_fee_orange,
                        iconTint = 0,
                        showCloseButton = false
                    )
                    // Shown on the activity's supportFragmentManager under the tag "TAG_DIALOG",
                    // with no dismiss or cancel listener attached.
                    ActionDialog().apply {
                        this.dialogType = dialogType
                        gravity = 17
                        dismissListener = null
                        cancelListener = null
                    }.show(supportFragmentManager, "TAG_DIALOG")
                }

                // Runs after the dialog is shown, so the confirm button stays disabled behind it;
                // the binding must be a ConfirmationLayoutBinding or the cast throws.
                val binding = activity.binding as ConfirmationLayoutBinding
                binding.confirmButton.isEnabled = false

            }

            is ApiResult.Failure -> {
                activity.dismissLoading()
                // ErrorToast casts back to Failure, which holds because only this branch creates
                // it.
                ActivityUtils.runIfAlive(activity, ErrorToast(result, activity))
            }

            else -> {
                activity.dismissLoading()
                ActivityUtils.runIfAlive(activity, LoadFailedToast(activity))
            }
        }
    }
}
