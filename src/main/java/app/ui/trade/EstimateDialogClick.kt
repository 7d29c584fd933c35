/*
 * Click handler that opens a bottom-anchored dialog explaining the estimated received amount. The
 * dialog's title and description text come from string resources, and it has no dismiss or action
 * callbacks.
 */
package app.ui.trade

import android.view.Gravity
import android.view.View
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.trade.ui.confirmation.OrderConfirmationActivity

class EstimateDialogClick(
    private val activity: OrderConfirmationActivity
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val contentComponents = mutableListOf<Any>()
        val buttonComponents = mutableListOf<Any>()

        val toolbarTitle = activity.getString(R.string.est_received_amount)
        val description = TextType(text = activity.getString(R.string.estimate_dialog_description))

        val headerType = 3
        val dialogType = DialogType(
            headerItem = headerType,
            toolbarTitle = toolbarTitle,
            description = description
        )

        val dialog = ActionDialog().apply {
            this.dialogType = dialogType
            gravity = Gravity.BOTTOM
            // Both callbacks are set to null, so this handler reacts to neither a dismiss nor an
            // action press.
            onDismissListener = null
            onActionClick = null
        }

        // The fixed tag means every click shows a dialog registered under the same name.
        activity.supportFragmentManager.let { dialog.show(it, "estimate_dialog") }
    }
}
