/*
 * Builds and shows the dialog for a reached quick-buy transaction limit. invoke describes the
 * dialog as a DialogType with an image header, a centred description and two buttons. It then
 * hands the dialog to ActionDialog through the setup fragment's child fragment manager. The nested
 * listeners are the button actions: one opens the pending-transaction list and the other does
 * nothing itself.
 */
package app.quickbuy2

import android.content.DialogInterface
import android.content.Intent
import android.view.Gravity
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import app.dialogmodel.HeaderItem
import dialogmodel.TextType
import contract.QuickBuyPendingListNavigationContract
import app.navigation2.NavigationHelper
import id.co.alrozo.feature.quick_buy.ui.setup.SetupQuickBuyFragment
import id.co.alrozo.quick_buy.R
import app.listeners.ValueListener

class TransactionLimitDialogCoroutine(private val setupFragment: SetupQuickBuyFragment) {
    suspend operator fun invoke() {
        val dialogType = DialogType(
            headerItem = HeaderItem.IMAGE,
            headerTitle = setupFragment.getString(R.string.reached_transaction_limit),
            description = TextType(
                setupFragment.getString(R.string.reached_transaction_limit_desc),
                id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                Gravity.CENTER
            ),
            buttonList = arrayListOf(
                ButtonType(
                    id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                    setupFragment.resources.getString(R.string.check_active_transcations),
                    PendingListClickListener(setupFragment)
                ),
                ButtonType(
                    id.co.alrozo.R.style.ButtonMediumWhiteMatchWidth,
                    setupFragment.resources.getString(R.string.label_return),
                    NoOpClickListener()
                )
            ),
            headerImage = R.drawable.ic_failed_quick_buy,
        )
        val dialog = ActionDialog()
        dialog.dialogType = dialogType
        dialog.gravity = Gravity.CENTER
        // Dismissing the dialog calls dismiss on the same interface.
        dialog.onDismissListener = DialogInterface.OnDismissListener { it -> it.dismiss() }
        dialog.linkClickListener = null
        // Because the child fragment manager is used, the dialog is attached to the setup fragment
        // rather than to the activity.
        dialog.show(setupFragment.childFragmentManager, "")
    }

    /**
     * Opens the pending list with NEW_TASK and CLEAR_TASK. On an activity intent, these flags
     * clear the existing task before the destination starts.
     */
    class PendingListClickListener(private val fragment: SetupQuickBuyFragment) : ValueListener {
        override fun onValue(value: Any?) {
            // The contract supplies both the destination class, requested with false, and the JSON
            // payload for the navigation.
            val model = QuickBuyPendingListNavigationContract()
            NavigationHelper.navigateWithModel(
                fragment.hostContext,
                model.getDestinationClass(false),
                model.toJSON(),
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
    }

    /**
     * Gives the return button an action that ignores its value.
     */
    class NoOpClickListener : ValueListener {
        override fun onValue(value: Any?) {
            // No Op
        }
    }
}
