/*
 * Click action that builds an ActionDialog about open orders, with its title and body text taken
 * from string resources. It shows the dialog at the bottom of the screen through the fragment's
 * parent fragment manager, under a fixed tag.
 */
package miraro

import android.view.Gravity
import android.view.View
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.trade.R
import id.co.alrozo.usstock.kyc.ui.demo.trade.MiraRoFragment
import id.co.alrozo.R as AppR

class OpenOrderDialogAction(private val fragment: MiraRoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        var openOrderDialog = ActionDialog()
        openOrderDialog.apply {
            dialogType = DialogType(
                contentType = 3, title = fragment.getString(
                    R.string.open_order
                ), text = TextType(
                    text = fragment.getString(R.string.open_order_info),
                    size = AppR.dimen._1sdp
                )
            )
            // Both handlers are cleared, so this action runs no code of its own when the dialog is
            // clicked or dismissed.
            onActionClick = null
            onDismissListener = null
            gravity = Gravity.BOTTOM
        }
        openOrderDialog.show(
            fragment.parentFragmentManager, "open_order_dialog"
        )

    }
}
