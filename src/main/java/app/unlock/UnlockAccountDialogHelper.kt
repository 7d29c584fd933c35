/*
 * Reacts to lock status outcomes by showing an unlock-account dialog through the given fragment
 * manager and reporting back through the KYC callback. Both paths first pass the lock description,
 * or an empty string, to trackEvent. The pending path fills the shared wording model and reuses
 * KycDialogs.showDialog. The unverified path builds an ActionDialog whose two buttons are routed
 * through a LifecycleListener to onResult or onDismiss.
 */
package app.unlock

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.fragment.app.FragmentManager
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import app.listeners.ActionListener
import app.listeners.LifecycleListener
import id.co.alrozo.R
import lockstatus.StatusCallback
import user.profile.TxLock

class UnlockAccountDialogHelper(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val listener: KycDialogs.KycDialogCallback,
    private val dialogState: KycDialogs.KycWordingModel?,
    private val dismissable: Boolean
) : StatusCallback {

    override fun onPending(txLock: TxLock?){
        // These writes are skipped when dialogState is null, and the same model object is then
        // passed to showDialog.
        dialogState?.titlePendingKyc = context.getString(R.string.unlock_account_title_pending)
        dialogState?.descriptionPendingKyc = context.getString(R.string.unlock_account_desc_pending)
        dialogState?.buttonTitle = context.getString(R.string.general_i_understood)

        val propertyLockTo = txLock?.description ?: ""
        listener.trackEvent(propertyLockTo)

        // The action callback does nothing, so the caller hears back only through onDismiss when
        // the dialog closes.
        KycDialogs.showDialog(context, object : ActionListener {
            override fun onAction() {

            }
        }, fragmentManager, dialogState, dismissListener = {
            listener.onDismiss()
        })
    }

    override fun onUnverified(txLock: TxLock?){
        val propertyLockTo = txLock?.description ?: ""
        listener.trackEvent(propertyLockTo)

        val lifecycleListener = object : LifecycleListener {
            override fun onStart() {
                listener.onDismiss()
            }

            // The activate button leads here. With a null txLock, no result is delivered.
            override fun onStop() {
                txLock?.let { listener.onResult(it) }
            }
        }

        val generalProps = ArrayList<Any>()
        val constraints = ArrayList<Any>()

        var title = txLock?.title
        // A null or blank lock title or description falls back to the default unlock wording.
        if(title == null || title.isBlank()) title = context.getString(R.string.unlock_account_title_resource)
        var desc = txLock?.description
        if(desc == null || desc.isBlank()) desc = context.getString(R.string.unlock_account_desc_resource)
        val label = TextType(desc, R.attr.design_system_dark_graylish_blue, 17)

        val yesButton = context.getString(R.string.activate_now)
        val noButton = context.getString(R.string.general_later)
        val buttons = listOf(
            ButtonType(
                R.style.ButtonPrimaryMatchWidth_Small,
                yesButton,
                ActivateClickAction(lifecycleListener)
            ),
            ButtonType(
                R.style.ButtonMediumWhiteMatchWidth,
                noButton,
                LaterClickAction(lifecycleListener)
            )
        )

        // Outside touches cancel the dialog only when dismissable is true.
        val dialogType = DialogType(type = 5, title = title, label = label, positiveButton = buttons,
            imageResource = R.drawable.ic_banner_lock_graphic, cancelableOnTouchOutside = dismissable)

        val actionDialog = ActionDialog()
        actionDialog.dialogType = dialogType
        actionDialog.gravity = Gravity.CENTER
        // Any dismissal of this dialog is reported to the callback as onDismiss.
        actionDialog.onDismissListener = DialogInterface.OnDismissListener {
            listener.onDismiss()
        }

        actionDialog.onActionClick = null

        actionDialog.show(fragmentManager, "DIALOG")
    }



}
